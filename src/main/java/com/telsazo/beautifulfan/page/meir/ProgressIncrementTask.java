/*
 * Moves progressBar and sinkingView up toward wetRate in steps of 0.1 every 12 ms and stops early
 * once isSampling is true. Going from 0 to a wetRate of 35 takes 350 steps, about 4.2 s of
 * sleeping, and sinkingView gets progress as a fraction.
 */
package com.telsazo.beautifulfan.page.meir;

class ProgressIncrementTask implements Runnable {
    final TestSkinActivity activity;

    ProgressIncrementTask(TestSkinActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.progress < activity.wetRate && !activity.isSampling) {
            activity.progress += 0.1;
            activity.progressBar.setProgress(activity.progress);
            activity.sinkingView.setPercent(activity.progress / 100);
            try {
                Thread.sleep(12);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
