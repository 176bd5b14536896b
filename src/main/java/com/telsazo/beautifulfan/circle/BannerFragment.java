/*
 * Drives a ViewPager's automatic paging through a delayed message loop on autoUpdateHandler.
 * startAutoScroll resets the flags, clears pending messages and queues one message interval ms
 * ahead, and scrollToNext moves the pager forward by one item. onPause stops the loop, and
 * onResume restarts it for the pager that was last passed in.
 */
package com.telsazo.beautifulfan.circle;

import android.os.Handler;
import android.support.v4.view.ViewPager;

/**
 * Tab page with a banner pager that turns by itself. A touch pauses it, releasing resumes it.
 */
public abstract class BannerFragment extends BaseFragment
{
    boolean autoUpdating;

    boolean scrolling;

    ViewPager bannerPager;

    /**
     * Delay between automatic page turns in milliseconds; 4000 is four seconds.
     */
    int interval = 4000;

    Handler autoUpdateHandler = new Handler(new PollCallback(this));

    Handler pagerHandler = new PollHandler(this);

    /**
     * Starts turning the given pager; ticks already queued are dropped first.
     */
    public void startAutoScroll(ViewPager pager)
    {
        bannerPager = pager;
        pager.setOnTouchListener(new PauseTouchListener(this));
        autoUpdating = true;
        scrolling = false;
        // Clearing the queue first means a repeated call, such as the one from onResume, leaves a
        // single pending tick rather than two message chains.
        autoUpdateHandler.removeCallbacksAndMessages(null);
        scheduleNext();
    }

    void scheduleNext()
    {
        autoUpdateHandler.sendEmptyMessageDelayed(0, interval);
    }

    void scrollToNext()
    {
        // Does nothing until a pager with an adapter is set; otherwise it moves one item forward
        // from the current one.
        if (bannerPager != null && bannerPager.getAdapter() != null)
        {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        autoUpdating = false;
        autoUpdateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A null pager means auto-scroll was never started, so resuming starts nothing.
        if (bannerPager != null)
        {
            startAutoScroll(bannerPager);
        }
    }
}
