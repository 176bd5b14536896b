/*
 * Keeps the tab buttons in step with the pager by checking the button whose index matches the
 * selected page.
 */
package com.telsazo.beautifulfan.circle;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CircleFragment fragment;

    TabPageChangeListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // tabButtons needs at least as many entries as there are pages.
        fragment.tabButtons[position].setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
