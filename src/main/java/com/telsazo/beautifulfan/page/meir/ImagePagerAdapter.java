/*
 * Pager adapter for the project image banner of MeirProjDetailActivity. The page count and URLs
 * come from activity.images. Each page inflates an image item and loads its URL through the
 * activity's image loader. A tap on a page opens the full-screen viewer at that position.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.widget.BannerPagerAdapter;

class ImagePagerAdapter extends BannerPagerAdapter {

    final MeirProjDetailActivity activity;

    ImagePagerAdapter(MeirProjDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated views themselves, so an identity comparison matches them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.activity.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.meirproj_img_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.meirproj_imgitem_img);

        // The modulo keeps the index inside the list: with 3 images, position 4 reads index 1.
        String imageUrl = this.activity.images.get(position % this.activity.images.size());

        // 加载图片缓存
        this.activity.imageLoader.displayImage(imageUrl, imageView);

        // Adding at index 0 puts the page first among the container's children; destroyItem later
        // removes this same view.
        container.addView(view, 0);

        imageView.setOnClickListener(new ImageItemClickListener(this, position));
        return view;
    }
}
