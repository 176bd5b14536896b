/*
 * Handles taps on the logged-out Me list by fixed position and launches through owner.openPage.
 * The header and spacer rows fall outside the switch and do nothing.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.AdapterView;

import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.page.user.SettingActivity;

/**
 * Positions follow MeFragment.setupNoLoginView: header 0, about 1, spacer 2, settings 3.
 */
class NoLoginItemClickListener implements AdapterView.OnItemClickListener {
	final MeFragment owner;

	NoLoginItemClickListener(MeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// If the logged-out rows are reordered, these case numbers must be changed to match.
		switch (position) {
		case 1:// 关于我们
			owner.openPage(ShopDetailActivity.class);
			break;

		case 3:// 设置
			owner.openPage(SettingActivity.class);
			break;
		}
	}

}
