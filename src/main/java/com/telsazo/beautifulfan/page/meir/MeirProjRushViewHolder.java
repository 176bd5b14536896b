/*
 * Cached subviews of one rush sale row, filled once by MeirProjRushAdapter and kept as the row
 * view's tag for reuse.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.TextView;

class MeirProjRushViewHolder {
	final MeirProjectMsActivity activity;

	MeirProjRushViewHolder(MeirProjectMsActivity activity) {
		this.activity = activity;
	}

	ImageView image;
	TextView nameView;
	TextView infoView;
	TextView priceView;
	TextView personView;
	TextView yxTimeView;
	TextView lastTimeView;
}
