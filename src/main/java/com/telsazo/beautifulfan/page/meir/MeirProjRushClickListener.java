/*
 * Click listener for one rush sale item that opens MeirProjDetailActivity with the item's id and
 * title and the type flag type_ms.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MeirProjRushListInfo;

class MeirProjRushClickListener implements View.OnClickListener {

	final MeirProjRushAdapter adapter;
	private final MeirProjRushListInfo.MeirProjRushListItemInfo item;

	MeirProjRushClickListener(MeirProjRushAdapter adapter, MeirProjRushListInfo.MeirProjRushListItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				MeirProjDetailActivity.class);
		intent.putExtra("id", item.id);
		intent.putExtra("title", item.title);
		// type_ms marks a rush sale item; ordinary rows send type_normal.
		intent.putExtra("type", "type_ms");
		adapter.activity.startActivity(intent);
	}
}
