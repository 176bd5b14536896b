/*
 * DualListPage.postStopTopLoading runs this after 200 ms to end the top list's refresh and
 * load-more indicators.
 */
package com.telsazo.beautifulfan.net;

class DualListTopRunnable implements Runnable {
    final DualListPage page;

    DualListTopRunnable(DualListPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.stopTopLoading();
    }
}
