/*
 * XListPageBase.postStopLoading posts this after a delay to end the list's refresh and load-more
 * indicators.
 */
package com.telsazo.beautifulfan.net;

class XListPageRunnable implements Runnable {
    final XListPageBase page;

    XListPageRunnable(XListPageBase page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.stopLoading();
    }
}
