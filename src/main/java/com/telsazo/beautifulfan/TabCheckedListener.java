/*
 * Maps the four tab radio ids to page indices 0 to 3 and switches MainActivity's pageSwitcher to
 * that page. It passes animateTabSwitch, which is true only while selectTab runs; any other id is
 * ignored.
 */
package com.telsazo.beautifulfan;

import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	TabCheckedListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.query_type_home:
			activity.pageSwitcher.switchTo(0, null, activity.animateTabSwitch);
			break;
		case R.id.query_type_meir:
			activity.pageSwitcher.switchTo(1, null, activity.animateTabSwitch);
			break;
		case R.id.query_type_circle:
			activity.pageSwitcher.switchTo(2, null, activity.animateTabSwitch);
			break;
		case R.id.query_type_me:
			activity.pageSwitcher.switchTo(3, null, activity.animateTabSwitch);
			break;
		}
	}

}
