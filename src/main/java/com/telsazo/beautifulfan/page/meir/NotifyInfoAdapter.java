/*
 * Adapter that pairs the activity's titles with its icons by position, giving one row per title
 * with an icon and its text.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

class NotifyInfoAdapter extends BaseAdapter {

	final NotifyInfoActivity activity;
	
	NotifyInfoAdapter(NotifyInfoActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public int getCount() {
		// The row count follows titles alone, so icons needs at least as many entries or getView
		// throws for the later rows.
		return activity.titles.length;
	}
	@Override
	public Object getItem(int position) {
		return activity.titles[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is offered; the subviews are looked up again on
			// every call.
			convertView = LayoutInflater.from(activity).inflate(R.layout.notivyinfo_listitem_view, null);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.info_listitem_left_icon);
		TextView titleView=(TextView) convertView.findViewById(R.id.info_listitem_left_view);
		iconView.setImageResource(activity.icons[position]);
		titleView.setText((CharSequence) getItem(position));
		return convertView;
	}
}
