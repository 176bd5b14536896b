/*
 * Feeds the shop detail image banner, a pager that seems to loop without end. getCount reports
 * Integer.MAX_VALUE pages, each page index maps back to an image by taking it modulo the number of
 * images, and getItemCount gives the real image count. Every page view created is registered with
 * activity.imagePager under its position. destroyItem later uses that registration to find the
 * view it must remove.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.widget.BannerPagerAdapter;

class ShopDetailImagePagerAdapter extends BannerPagerAdapter {
    final ShopDetailActivity activity;

    ShopDetailImagePagerAdapter(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The real number of images, as opposed to the very large page count that getCount
        // reports.
        return activity.images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found through the pager's registry instead of the object argument, so it
        // relies on the putItemView call made in instantiateItem.
        container.removeView(activity.imagePager.getItemView(position));
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.meirproj_img_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.meirproj_imgitem_img);
        // Wrapping by the image count keeps any page index in range. With 3 images, page 7 shows
        // image 7 % 3 = 1. images must not be empty when a page is created, or the modulo divides
        // by zero.
        String url = activity.images.get(position % activity.images.size());
        activity.imageLoader.displayImage(url, imageView);

        // The page goes in at child index 0 rather than being added at the end.
        container.addView(view, 0);
        activity.imagePager.putItemView(view, position);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
