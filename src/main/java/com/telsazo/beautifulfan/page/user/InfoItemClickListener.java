/*
 * Row-click handler for MeInfoActivity's info list that routes each tapped row to the screen
 * handling it.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class InfoItemClickListener implements AdapterView.OnItemClickListener {
	final MeInfoActivity activity;
	InfoItemClickListener(MeInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows 0–2 open the editor with the current value and its InfoType. REQUEST_CODE comes
		// back to MeInfoActivity's result handler. Row 3 opens the bind-phone screen.
		Intent intent = new Intent();
		// type stays null for row 3 and beyond, where it is not sent.
		InfoType type = null;
		switch (position) {
		case 0:
			type = InfoType.nickname;
			intent.setClass(activity, InfoChangeActivity.class);
			// Sends the activity's current userInfo value so the editor starts from it. userInfo
			// must already be loaded before any tap on rows 0 to 2.
			intent.putExtra("info_content", activity.userInfo.nickname);
			intent.putExtra("info_type", type);
			activity.startActivityForResult(intent,activity.REQUEST_CODE);
			break;
		case 1:
			type = InfoType.realname;
			intent.setClass(activity, InfoChangeActivity.class);
			intent.putExtra("info_content", activity.userInfo.realname);
			intent.putExtra("info_type", type);
			activity.startActivityForResult(intent,activity.REQUEST_CODE);
			break;
		case 2:
			intent.setClass(activity, InfoChangeActivity.class);
			type = InfoType.sex;
			// sex is sent as stored on userInfo; on the editor side, SexCheckedListener writes
			// back "m" or "f".
			intent.putExtra("info_content", activity.userInfo.sex);
			intent.putExtra("info_type", type);
			activity.startActivityForResult(intent,activity.REQUEST_CODE);
			break;
		case 3:
			intent.setClass(activity, BindPhoneActivity.class);
			activity.startActivity(intent);
			break;
		// Any position past 3 is ignored.
		default:
			break;
		}
	}
}
