/*
 * Supplies the fragment's prebuilt page views to the tab pager and, when a page is attached, wires
 * up that page's list: hot themes at index 0 and talents at index 1. Each instantiation creates a
 * fresh list adapter and posts a refresh message to the fragment's handler, so loading starts only
 * once a page is attached.
 */
package com.telsazo.beautifulfan.circle;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.widget.XListView;

class TabPagerAdapter extends PagerAdapter {

    final CircleFragment fragment;

    TabPagerAdapter(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(fragment.pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return fragment.pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(fragment.pages.get(position));
        View view = fragment.pages.get(position);
        // Setup runs on every instantiation, so a page recreated after destroyItem gets a new
        // adapter and a fresh load.
        switch (position) {
            case 0:
                fragment.topListView = (XListView) view.findViewById(R.id.circle_hot_listview);
                fragment.topListView.setPullLoadEnable(false);
                fragment.topListView.setXListViewListener(fragment.topCallback);

                fragment.themeAdapter = new ThemeListAdapter(fragment);
                fragment.topListView.setAdapter(fragment.themeAdapter);

                fragment.gotopView = (ImageView) container.findViewById(R.id.circle_gotop_iv);
                fragment.gotopView.setOnClickListener(fragment);

                // gotopView is assigned before this because the listener reads it on each scroll,
                // and AbsListView reports a scroll as soon as the listener is set.
                fragment.topListView.setOnScrollListener(new TabScrollListener(this));

                // 主题获取
                fragment.handler.sendEmptyMessage(CircleFragment.msgRefreshThemes);
                break;
            case 1:
                fragment.bottomListView = (XListView) view.findViewById(R.id.circle_master_listview);
                fragment.bottomListView.setPullLoadEnable(false);
                fragment.bottomListView.setXListViewListener(fragment.bottomCallback);

                fragment.talentAdapter = new MasterListAdapter(fragment);
                fragment.bottomListView.setAdapter(fragment.talentAdapter);

                fragment.handler.sendEmptyMessage(CircleFragment.msgRefreshTalents);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison matches.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
