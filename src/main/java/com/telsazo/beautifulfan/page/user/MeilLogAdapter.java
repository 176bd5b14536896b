/*
 * Adapter over MeilLogActivity's logItems that fills each mllog_item_view row with a dot-formatted
 * creation date, title, content and value, reading the list on each call.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.share.DateUtil;

/**
 * 美丽值记录列表适配器
 */
class MeilLogAdapter extends BaseAdapter{
	
	final MeilLogActivity activity;
	
	MeilLogAdapter(MeilLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and items are read live from logItems, so changes show only after
		// notifyDataSetChanged.
		return activity.logItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.logItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; its child views are looked up anew on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.mllog_item_view, null);
		}
		TextView timeView = (TextView) convertView.findViewById(R.id.mllog_item_timeTv);
		TextView titleView = (TextView) convertView.findViewById(R.id.mllog_item_titleTv);
		TextView nameView = (TextView) convertView.findViewById(R.id.mllog_item_nameTv);
		TextView numView = (TextView) convertView.findViewById(R.id.mllog_item_numTv);
		// Items must be BeautyLogInfo.BeautyLogItem, or this cast throws ClassCastException.
		BeautyLogInfo.BeautyLogItem beautyLogItem = (BeautyLogInfo.BeautyLogItem)getItem(position);
		timeView.setText(DateUtil.formatDateDots(beautyLogItem.created));
		titleView.setText(beautyLogItem.title);
		nameView.setText(beautyLogItem.content);
		numView.setText(beautyLogItem.value);
		return convertView;
	}

}
