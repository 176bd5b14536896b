/*
 * Item click handler for the notice list that only shows a toast, whichever row is tapped.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.AdapterView;

class NotifyItemClickListener implements AdapterView.OnItemClickListener {

	final NotifyInfoActivity activity;

	NotifyItemClickListener(NotifyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showToast("敬请期待");
	}
}
