/*
 * List adapter that renders CardActivity's cardList one card per row, reading the list on each
 * call so the activity owns the data. getView reuses or inflates a card_list_item row, fills name,
 * formatted price, remaining and total use counts and expiry date, then picks a background from
 * the card state, and every branch plays the same short horizontal scale-in animation.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MycardListInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 我的卡列表适配器
 */
class CardListAdapter extends BaseAdapter{
	
	final CardActivity activity;
	
	CardListAdapter(CardActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Count and items come straight from activity.cardList, so changes to it appear only after
		// notifyDataSetChanged.
		return activity.cardList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; its child views are looked up again on every call
		// because no holder is cached.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.card_list_item, null);
		}
		View itembgLayout = convertView.findViewById(R.id.card_item_layout);
		TextView nameView = (TextView) convertView.findViewById(R.id.card_item_name);
		TextView priceView = (TextView) convertView.findViewById(R.id.card_item_price);
		TextView surplusnumView = (TextView) convertView.findViewById(R.id.card_item_surplusnum);
		TextView totalnumView = (TextView) convertView.findViewById(R.id.card_item_totalnum);
		TextView useTimeView = (TextView) convertView.findViewById(R.id.card_item_time);
		MycardListInfo.MycardListItemInfo infoItem = (MycardListInfo.MycardListItemInfo)getItem(position);
		nameView.setText(infoItem.title);
		priceView.setText(StringUtils2.formatPrice(infoItem.price));
		// card_surplusnum, card_totalnum and card_usetime are format strings filled with one value
		// each.
		surplusnumView.setText(String.format(activity.getString(R.string.card_surplusnum), infoItem.remain_times));
		totalnumView.setText(String.format(activity.getString(R.string.card_totalnum), infoItem.service_times));
		useTimeView.setText(String.format(activity.getString(R.string.card_usetime), DateUtil.formatDate(infoItem.expires_day_time)));
		// state is a numeric string, and a non-numeric value throws NumberFormatException here.
		// States 0 and 3 get their own backgrounds; any other state cycles through three colours
		// by position.
		switch (Integer.parseInt(infoItem.state)) {
		case 0:
			itembgLayout.setBackgroundResource(R.drawable.bg_card_color_outtime);
			// Each branch starts the same 500 ms scaleX animation from 0.98 to 1.
			ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500l).start();
			break;
		case 3:
			itembgLayout.setBackgroundResource(R.drawable.bg_card_color_tui);
			ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500l).start();
			break;
		default:
			// (position+1)%3 cycles 1, 2, 0. Position 0 gets color1, 1 gets color2, 2 gets color3,
			// and 3 wraps back to color1.
			switch ((position+1)%3) {
			case 1:
				itembgLayout.setBackgroundResource(R.drawable.bg_card_color1);		
				ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500l).start();
				break;
			case 2:
				itembgLayout.setBackgroundResource(R.drawable.bg_card_color2);
				ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500l).start();
				break;
			case 0:
				itembgLayout.setBackgroundResource(R.drawable.bg_card_color3);
				ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500l).start();
				break;
			default:
				ObjectAnimator.ofFloat(convertView, "scaleX", new float[] { 0.98f, 1f }).setDuration(500l).start();
				break;
			}
			break;
		}
		
		return convertView;
	}

}
