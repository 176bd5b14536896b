/*
 * View cache for one GroupListAdapter row. The adapter fills these fields once after inflating the
 * row and keeps the holder as the row's tag.
 */
package com.telsazo.beautifulfan.circle;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's image and text views. It does no binding itself.
 */
class GroupViewHolder {
	final HomeFragment owner;
	
	GroupViewHolder(HomeFragment owner) {
		this.owner = owner;
	}
	
	ImageView img;
	TextView titleTv;
	TextView subTitleTv;
	TextView oldPriceTv;
	TextView priceTv;

}
