/*
 * Opens a tapped message. An item with a link opens in WebViewCommonActivity; any other item opens
 * in MsgDetailActivity. Both paths pass the item itself as msg.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class MsgItemClickListener implements View.OnClickListener {

	final MsgListAdapter adapter;
	private final MsgListInfo.MsgListItemInfo item;

	MsgItemClickListener(MsgListAdapter adapter, MsgListInfo.MsgListItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils2.isNotEmpty(item.link)) {
			Intent intent = new Intent(adapter.activity,
					WebViewCommonActivity.class);
			// Passing MsgDetailActivity.titleText as the title is what makes WebViewCommonActivity
			// treat the page as a message and mark it read.
			intent.putExtra("title", MsgDetailActivity.titleText);
			intent.putExtra("url", item.link);
			intent.putExtra("id", item.id);
			intent.putExtra("msg", item); // 用于标记消息已读
			adapter.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.activity,
					MsgDetailActivity.class);
			intent.putExtra("msg", item);
			adapter.activity.startActivity(intent);
		}
	}
}
