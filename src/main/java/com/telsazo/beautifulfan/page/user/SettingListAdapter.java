/*
 * Builds rows of the me_listitem_view layout for SettingActivity from an array of labels and an
 * optional array of right-hand texts. The row count follows the labels alone.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

/**
 * 设置列表适配器：左侧标题，右侧可选文字
 */
class SettingListAdapter extends BaseAdapter {
	final SettingActivity activity;
	private final String[] labels;
	private final String[] rightTexts;

	/**
	 * rightTexts may be null; otherwise it is paired with labels by index.
	 */
	SettingListAdapter(SettingActivity activity, String[] labels, String[] rightTexts) {
		this.activity = activity;
		this.labels = labels;
		this.rightTexts = rightTexts;
	}

	@Override
	public int getCount() {
		// Because the count comes from labels alone, a non-null rightTexts must have at least as
		// many entries, or getView reads past its end.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.me_listitem_view, null);
		}
		TextView leftView = (TextView) convertView.findViewById(R.id.listitem_left_view);
		TextView rightView = (TextView) convertView.findViewById(R.id.listitem_right_view);
		leftView.setText(labels[position]);
		// A null rightTexts blanks the right view on every row, which also clears any text left in
		// a recycled row.
		rightView.setText(rightTexts == null ? "" : rightTexts[position]);
		return convertView;
	}
}
