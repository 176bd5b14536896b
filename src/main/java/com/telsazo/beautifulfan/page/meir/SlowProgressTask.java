/*
 * Moves progressBar and sinkingView up toward 100 in steps of 0.1 every 25 ms until isStopped is
 * set. A full run from 0 takes 1000 steps, about 25 s of sleeping, and sinkingView gets 0.5 at
 * progress 50.
 */
package com.telsazo.beautifulfan.page.meir;

class SlowProgressTask implements Runnable {
    final TestSkinActivity activity;

    SlowProgressTask(TestSkinActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.progress < 100.0F && !activity.isStopped) {
            activity.progress += 0.1;
            activity.progressBar.setProgress(activity.progress);
            activity.sinkingView.setPercent(activity.progress / 100);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
