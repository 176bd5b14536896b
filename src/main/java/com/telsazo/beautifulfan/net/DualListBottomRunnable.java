/*
 * DualListPage.postStopBottomLoading posts this with a 200 ms delay to end the bottom list's
 * refresh and load-more indicators.
 */
package com.telsazo.beautifulfan.net;

class DualListBottomRunnable implements Runnable {
    final DualListPage page;

    DualListBottomRunnable(DualListPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.stopBottomLoading();
    }
}
