/*
 * Cached image and text views for one beauty project row: name, info, old and current price, and
 * sales.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 美容项目
 */
class MeirProjViewHolder {
	final MeirProjectActivity activity;

	MeirProjViewHolder(MeirProjectActivity activity) {
		this.activity = activity;
	}

	ImageView image;
	TextView nameView;
	TextView infoView;
	TextView oldPriceView;
	TextView priceView;
	TextView salesView;
}
