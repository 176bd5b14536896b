/*
 * XListPage.postStopLoading posts this after 200 ms to end the list's refresh and load-more
 * indicators.
 */
package com.telsazo.beautifulfan.net;

class XListRefreshRunnable implements Runnable {
    final XListPage page;

    XListRefreshRunnable(XListPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.stopLoading();
    }
}
