/*
 * Sizes a ListView to its full content height by measuring every adapter row once; the adapter and
 * layout params must already be set.
 */
package com.telsazo.beautifulfan.share;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

	/**
	 * Sets the list's height to all its rows plus the dividers between them, so a list inside a
	 * scrolling parent shows every row. Rows are measured at most the screen width wide.
	 */
	public static void fitListViewHeight(ListView listView, Activity activity) {
		ListAdapter adapter = listView.getAdapter();
		// AT_MOST the screen width lets rows wrap text as on screen; the UNSPECIFIED height lets
		// each row report its full height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(activity), View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = listView.getPaddingTop() + listView.getPaddingBottom();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			View row = adapter.getView(i, null, listView);
			row.measure(widthSpec, heightSpec);
			height += row.getMeasuredHeight();
		}
		// n rows have n - 1 dividers, and max keeps an empty list at zero: padding 10 + 10, three
		// rows of 100 and divider 2 give 20 + 300 + 4 = 324.
		height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		listView.setLayoutParams(params);
	}
}
