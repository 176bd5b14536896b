/*
 * Adapter for MeInfoActivity's two-column info list, taking row labels from activity.labels and
 * right-hand values from activity.values at the same index. getView resets the right text's style
 * on every call so recycled rows never keep an earlier look, and it hides the right image on row
 * 3.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

/**
 * 个人信息列表适配器
 */
class MeInfoAdapter extends BaseAdapter {
	final MeInfoActivity activity;
	LayoutInflater inflater;

	public MeInfoAdapter(MeInfoActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows labels alone, so values must hold at least as many entries or
		// getView fails on get.
		return activity.labels.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.me_listitem_view,
					null);
		}
		TextView leftView = (TextView) convertView
				.findViewById(R.id.listitem_left_view);
		TextView rightView = (TextView) convertView
				.findViewById(R.id.listitem_right_view);
		ImageView rightImage = (ImageView) convertView.findViewById(R.id.listitem_right_img);
		leftView.setText(activity.labels.get(position));
		rightView.setVisibility(View.VISIBLE);
		rightView.setTextColor(activity.getResources().getColor(R.color.gray));
		rightView.setTextSize(15f);
		rightView.setBackgroundResource(R.color.transparent);
		rightView.setText(activity.values.get(position));
		// Row 3 opens BindPhoneActivity in InfoItemClickListener rather than the editor. Its right
		// image is INVISIBLE, so it keeps its space in the layout.
		if(position == 3){
			rightImage.setVisibility(View.INVISIBLE);
		}else{
			rightImage.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}
