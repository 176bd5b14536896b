/*
 * Pager adapter for the project header. getCount returns 1, so the pager builds a single page,
 * while getItemCount reports the size of activity.images. Each instantiated page is an inflated
 * image item added to the container and returned as its own key.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.widget.BannerPagerAdapter;

class ProjectHeadPagerAdapter extends BannerPagerAdapter {

    final MeirProjDetailActivity activity;

    ProjectHeadPagerAdapter(MeirProjDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, so an identity comparison matches them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.meirproj_img_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.meirproj_imgitem_img);

        container.addView(view, 0);
        return view;
    }
}
