package com.telsazo.beautifulfan.page.meir;

import join.join.widget.ActionCallback;

/**
 * When the action completes, posts 4112 so the handler marks the test done and saves the result.
 */
class TestStartListener implements ActionCallback {
    final TestSkinActivity activity;

    TestStartListener(TestSkinActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.messageHandler3.sendEmptyMessage(4112);
    }
}
