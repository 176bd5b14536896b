/*
 * Receives update-check results from UmengUpdateAgent for SettingActivity. It shows the agent's
 * update dialog when an update exists, and a toast for no update or a timeout.
 */
package com.telsazo.beautifulfan.page.user;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final SettingActivity activity;
	UpdateListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Any other status is ignored without feedback.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			activity.showToast("当前已是最新版");
			break;
		case 3: // time out
			activity.showToast("连接超时");
			break;
		}
	}
}
