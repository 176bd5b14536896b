/*
 * Completion callback for the test ring animation. It forwards message 4112 to TestSkinActivity's
 * bleStateHandler only while activity.isStopped is true; any other completion is ignored.
 */
package com.telsazo.beautifulfan.page.meir;

import join.join.widget.ActionCallback;

/**
 * When the ring reaches a reading (isStopped is set once it arrives), posts 4112 so the handler
 * marks the test done and saves the result; the slow ring before it completes nothing.
 */
class TestCompleteListener implements ActionCallback {
    final TestSkinActivity activity;

    TestCompleteListener(TestSkinActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (activity.isStopped)
            activity.bleStateHandler.sendEmptyMessage(4112);
    }
}
