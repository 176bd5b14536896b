package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.listener.ActionListener;

class LogoutConfirmListener implements ActionListener {
	final SettingActivity activity;

	LogoutConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimary() {
		// Code 1 must equal SettingActivity.logoutWhat. The dialog closes on either button.
		activity.dataHelper.logout(activity.messageHandler, 1);
		activity.confirmDialog.dismiss();
	}

	@Override
	public void onSecondary() {
		activity.confirmDialog.dismiss();
	}
}
