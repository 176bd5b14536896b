/*
 * ArrayAdapter over the technician items of an order that inflates its own row layout. The 0
 * layout id passed to super is therefore never used by this getView, which binds the technician's
 * name and a select listener for each row.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListTechItem;

import java.util.List;

/**
 * 待评价的美容师列表：点击选择进入印象标签页
 */
class BeauticianAdapter extends ArrayAdapter<MyOrderListTechItem> {
	final MyOrderFormActivity activity;

	BeauticianAdapter(MyOrderFormActivity activity, List<MyOrderListTechItem> techs) {
		super(activity, 0, techs);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Views are looked up again on every bind, because no holder is kept.
			convertView = LayoutInflater.from(activity).inflate(R.layout.beautician_select_list_item, null);
		}
		MyOrderListTechItem item = getItem(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.textView_btcianitem_name);
		TextView selectView = (TextView) convertView.findViewById(R.id.textView_btcianitem_select);
		// Only the name is bound here; the select view's text comes from the layout.
		nameView.setText(item.tech_name);
		// Replaced on every bind so the listener carries the technician now shown.
		selectView.setOnClickListener(new TechItemTagClickListener(this, item));
		return convertView;
	}
}
