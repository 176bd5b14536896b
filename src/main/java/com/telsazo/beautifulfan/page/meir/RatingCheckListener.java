/*
 * Maps the chosen rating radio button to the activity's star score of 5, 3 or 1.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RadioGroup;

import com.telsazo.beautifulfan.R;

class RatingCheckListener implements RadioGroup.OnCheckedChangeListener {

	final AddEvaluationActivity activity;

	RatingCheckListener(AddEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// Any other id leaves star at its previous value.
		switch (checkId) {
		case R.id.pjstar_radio0:
			activity.star = 5;
			break;
		case R.id.pjstar_radio1:
			activity.star = 3;
			break;
		case R.id.pjstar_radio2:
			activity.star = 1;
			break;
		}
	}
}
