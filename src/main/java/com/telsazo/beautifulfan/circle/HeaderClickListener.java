package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.telsazo.beautifulfan.page.user.MeInfoActivity;

/**
 * Opens the profile page for a tap anywhere on the logged-in header.
 */
class HeaderClickListener implements View.OnClickListener {
	final MeFragment owner;
	
	HeaderClickListener(MeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openPage(MeInfoActivity.class);
	}

}
