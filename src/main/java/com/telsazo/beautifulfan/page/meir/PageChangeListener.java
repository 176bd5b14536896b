/*
 * Page listener for the project image banner. On each selection it shows a one-based counter and
 * records the selected index on the activity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MeirProjDetailActivity activity;

    PageChangeListener(MeirProjDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so with 5 images the first page shows "1/5".
        this.activity.pageNumTv.setText((position + 1) + "/" + this.activity.images.size());
        // serviceIndex keeps the zero-based index, not the displayed number.
        this.activity.serviceIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
