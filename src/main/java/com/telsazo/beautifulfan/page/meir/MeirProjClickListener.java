/*
 * Click listener for one ordinary project row that opens MeirProjDetailActivity with the item's id
 * and title.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;

class MeirProjClickListener implements View.OnClickListener {

	final MeirProjAdapter adapter;
	private final MeirProjListInfo.MeirProjListItemInfo item;

	MeirProjClickListener(MeirProjAdapter adapter, MeirProjListInfo.MeirProjListItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, MeirProjDetailActivity.class);
		intent.putExtra("id", item.id);
		intent.putExtra("title", item.title);
		// type_normal tells the detail screen this is an ordinary item; the rush list sends
		// type_ms instead.
		intent.putExtra("type", "type_normal");
		adapter.activity.startActivity(intent);
	}
}
