/*
 * Click handler that sets MeInfoActivity's image picker to mode 3, then shows the picker dialog
 * over that activity.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
	final MeInfoActivity activity;

	AvatarClickListener(MeInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imagePicker.setMode(3);
		activity.imagePicker.showDialog(activity,"设置头像");
	}
}
