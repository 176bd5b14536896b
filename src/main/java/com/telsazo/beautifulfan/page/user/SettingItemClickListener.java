/*
 * Row-click handler for the settings list that maps SectionAdapter positions to actions: 1 opens
 * feedback, 3 runs the update check and 4 opens ShopDetailActivity. Header rows and other rows do
 * nothing.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.AdapterView;

import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	SettingItemClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		switch (position) {
		case 1:
			activity.goToActivity(FeedBackActivity.class);
			break;
		case 3:
			activity.checkUpdate();
			break;
		case 4:
			activity.goToActivity(ShopDetailActivity.class);
		default:
			break;
		}
	}
}
