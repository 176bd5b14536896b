package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;

import java.io.Serializable;

class ImageClickListener implements View.OnClickListener {

	final ThemeImageAdapter holder;
	private final int position;
	
	ImageClickListener(ThemeImageAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent =  new Intent(holder.activity.context,PictrueViewpagerActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("imgs", (Serializable)holder.imageUrls);
		holder.activity.startActivity(intent);
	}
}
