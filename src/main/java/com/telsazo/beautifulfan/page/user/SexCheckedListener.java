/*
 * Radio-group listener that records InfoChangeActivity's sex as "m" or "f" from the checked
 * button. Any other id leaves the previous value.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.RadioGroup;

import com.telsazo.beautifulfan.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final InfoChangeActivity activity;

	SexCheckedListener(InfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.info_change_sex_maleRb:
			activity.sex = "m";
			break;
		case R.id.info_change_sex_remaleRb:
			activity.sex = "f";
			break;
		default:
			break;
		}
	}
}
