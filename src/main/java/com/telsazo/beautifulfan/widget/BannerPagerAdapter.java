package com.telsazo.beautifulfan.widget;

import android.support.v4.view.PagerAdapter;

/**
 * 头部图片适配器
 * */
public abstract class BannerPagerAdapter extends PagerAdapter{

	/**
	 * 返回的是当前图片集合的数量
	 * @return 当前图片数量
	 * */
	public abstract int getItemCount();
}
