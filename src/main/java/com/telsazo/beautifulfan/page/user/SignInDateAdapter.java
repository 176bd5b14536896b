/*
 * Grid adapter with one centred TextView for each day of the current month, numbered from 1.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 签到日历：当月的日期，每格一天
 */
class SignInDateAdapter extends BaseAdapter {
	final SignInActivity activity;
	private final int dayCount;

	SignInDateAdapter(SignInActivity activity) {
		this.activity = activity;
		// Read once at construction from the device calendar, giving 28 to 31, for example 29 for
		// a leap-year February. It is not recomputed if the month changes while the adapter is
		// alive.
		this.dayCount = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	public int getCount() {
		return dayCount;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is day 1.
		return position + 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView dateView = (TextView) convertView;
		if (dateView == null) {
			dateView = new TextView(activity);
			dateView.setGravity(Gravity.CENTER);
			// Vertical padding of 8dp, converted to pixels by the activity's dpToPx.
			int padding = activity.dpToPx(8);
			dateView.setPadding(0, padding, 0, padding);
		}
		dateView.setText(String.valueOf(position + 1));
		return dateView;
	}
}
