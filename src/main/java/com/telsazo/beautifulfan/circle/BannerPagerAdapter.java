package com.telsazo.beautifulfan.circle;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.page.meir.NewsDetailActivity;
import com.telsazo.beautifulfan.response.MainIndexInfo;

/**
 * Banner pager that appears endless. Every pager position maps back onto owner.banners.
 */
class BannerPagerAdapter extends com.telsazo.beautifulfan.widget.BannerPagerAdapter implements View.OnClickListener {
	final HomeFragment owner;
	
	BannerPagerAdapter(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getItemCount() {
		return owner.banners.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view recorded for this position by putItemView, not the object the pager
		// passed in.
		View view = owner.bannerViewPager.getItemView(position);
		container.removeView(view);
	}

	@Override
	public int getCount() {
		// A near-endless count lets the pager keep scrolling forward. Real banners are picked with
		// the modulo in instantiateItem.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		View view = inflater.inflate(R.layout.pager_item_poster, null);
		ImageView iv = (ImageView) view.findViewById(R.id.img);
		
		// The position wraps over the list: with 3 banners, position 7 shows banner 1. An empty
		// list divides by zero here.
		final MainIndexInfo.MainIndexBanner banner = owner.banners.get(position % owner.banners.size());
		owner.imageLoader.displayImage(banner.getImg_big(), iv);

		container.addView(view, 0);
		// onClick reads the banner back from this tag.
		view.setTag(banner);
		
		view.setOnClickListener(this);
		
		owner.bannerViewPager.putItemView(view, position);
				
        return view;
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		MainIndexInfo.MainIndexBanner banner = (MainIndexInfo.MainIndexBanner) v.getTag();
		
		Intent intent = new Intent(owner.activity, NewsDetailActivity.class);
		
		intent.putExtra("id", banner.getId());
		intent.putExtra("type", 2);
		intent.putExtra("detail", banner);
		owner.activity.startActivity(intent);
	}

}
