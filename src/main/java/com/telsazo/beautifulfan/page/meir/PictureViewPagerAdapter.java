/*
 * Feeds a ViewPager with one zoomable PhotoView per URL in PictrueViewpagerActivity.imageUrls,
 * loaded through the activity's imageLoader. instantiateItem builds and attaches the page and
 * returns the view itself. That is what makes the identity check in isViewFromObject, and the cast
 * in destroyItem, line up.
 */
package com.telsazo.beautifulfan.page.meir;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

class PictureViewPagerAdapter extends PagerAdapter {
    final PictrueViewpagerActivity activity;

    PictureViewPagerAdapter(PictrueViewpagerActivity activity) {
        this.activity = activity;
    }

    public View createPageView(ViewGroup container, int position) {
        // Each call makes a new PhotoView; pages are not recycled.
        PhotoView imageview = new PhotoView(container.getContext());
        activity.imageLoader.displayImage(activity.imageUrls.get(position), imageview);

        container.addView(imageview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageview;
    }

    /**
     * 移除一页
     */
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The object is the PhotoView that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
