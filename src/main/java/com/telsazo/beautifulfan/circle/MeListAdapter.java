package com.telsazo.beautifulfan.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

/**
 * Renders one section of "me" rows from parallel arrays. titles, icons (when given) and types must
 * have the same length. types decides the right-hand text.
 */
class MeListAdapter extends BaseAdapter {
	final MeFragment owner;
	
	String[] titles;
	int[] icons, types;

	/**
	 * icons may be null, as in the logged-out sections. The rows then keep the layout's own image
	 * settings.
	 */
	public MeListAdapter(MeFragment owner, String[] titles, int[] icons, int[] types) {
		this.owner = owner;
		this.titles = titles;
		this.icons = icons;
		this.types = types;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old state. Every switch branch resets both right labels, but
		// the icon is set only when icons exist.
		if (null == convertView) {
			LayoutInflater inflater = LayoutInflater.from(owner.activity);
			convertView = inflater.inflate(R.layout.me_listitem_view, null);
		}
		
		ImageView img = (ImageView) convertView.findViewById(R.id.listitem_left_img);
		TextView leftTv = (TextView) convertView.findViewById(R.id.listitem_left_view);
		TextView rightFronTv = (TextView) convertView.findViewById(R.id.listitem_right_fron_view);
		TextView rightTv = (TextView) convertView.findViewById(R.id.listitem_right_view);
		
		leftTv.setText((CharSequence) getItem(position));
		
		convertView.setBackgroundResource(R.drawable.list_selector_bg);
		
		if (null != icons && icons.length > 0) {
			img.setVisibility(View.VISIBLE);
			img.setImageResource(icons[position]);
		}
		
		// Counts come from owner.userInfo. While it is null, the labels are made visible but keep
		// whatever text they had.
		switch (types[position]) {
		
		case 0:// 我的预约
			rightFronTv.setVisibility(View.VISIBLE);
			rightTv.setVisibility(View.VISIBLE);
			
			if (null != owner.userInfo) {
				rightFronTv.setText("待消费");
				rightTv.setText(owner.userInfo.appoint);
			}
			break;
			
		case 1:// 我的美容卡
			rightFronTv.setVisibility(View.VISIBLE);
			rightTv.setVisibility(View.GONE);
			
			if (null != owner.userInfo) {
				rightFronTv.setText(owner.userInfo.card_count);
			}
			break;
			
		case 2:// 我的发帖
			rightFronTv.setVisibility(View.VISIBLE);
			rightTv.setVisibility(View.GONE);
			
			if (null != owner.userInfo) {
				rightFronTv.setText(owner.userInfo.theme_count);
			}
			break;
			
		case 3:// 美丽日记
			rightFronTv.setVisibility(View.VISIBLE);
			rightTv.setVisibility(View.GONE);
			
			if (null != owner.userInfo) {
				// 显示日记数
				rightFronTv.setText(owner.userInfo.beauty_count);
			}
			break;

		// Hides both right labels for types 4–6 and for the logged-out types.
		default:
			rightFronTv.setVisibility(View.GONE);
			rightTv.setVisibility(View.GONE);
			break;
		}
		
		return convertView;
	}

}
