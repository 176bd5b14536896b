/*
 * Button handler for SettingActivity's logout confirmation dialog. The primary button requests
 * logout, and the reply arrives on messageHandler as logoutWhat for onMessage to handle.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.listener.ActionListener;

class LogoutConfirmListener implements ActionListener {
	final SettingActivity activity;

	LogoutConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimary() {
		// The dialog closes on either button.
		activity.apiClient.logout(activity.messageHandler, activity.logoutWhat);
		activity.confirmDialog.dismiss();
	}

	@Override
	public void onSecondary() {
		activity.confirmDialog.dismiss();
	}
}
