/*
 * Feeds the reviews of AllEvaluationActivity to a list view. Count and items are read live from
 * activity.reviews, so what is shown follows that collection each time the adapter is queried.
 * getView reuses a row view when one is given and looks up every child on each call. It then fills
 * in the nickname, avatar, content, formatted date and star rating.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.ReviewItemInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

class EvaluationAdapter extends BaseAdapter {

	final AllEvaluationActivity activity;

	EvaluationAdapter(AllEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list directly, so after that list changes the adapter must be
		// notified before rows are redrawn.
		return this.activity.reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.reviews.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// No holder is used. A row is inflated only when none is recycled, and its children
			// are found again below on every call.
			convertView = this.activity.inflater.inflate(R.layout.evaluation_list_item, null);
		}
		ReviewItemInfo item = (ReviewItemInfo) getItem(position);

		RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.evaluation_level_ratingBar);
		TextView nameTextView = (TextView) convertView.findViewById(R.id.evaluation_name_textView);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.evaluation_head_imageview);
		TextView timeTextView = (TextView) convertView.findViewById(R.id.evaluation_time_textView);
		TextView infoTextView = (TextView) convertView.findViewById(R.id.evaluation_info_textView);

		nameTextView.setText(item.nickname);

		// The avatar is only loaded when a URL is present; without one the default image shows.
		// The default image is set before each load.
		if (StringUtils2.isNotEmpty(item.image)) {
            this.activity.imageLoader.setDefaultImage(R.drawable.userpic);
			this.activity.imageLoader.displayImage(item.image, imageView);
		} else {
			imageView.setImageResource(R.drawable.userpic);
		}

		infoTextView.setText(item.content);
		// The created value is turned into display text by DateUtil.formatDate.
		timeTextView.setText(DateUtil.formatDate(item.created));
		// An empty star value shows no stars. A value that is not a number makes
		// Float.valueOf throw NumberFormatException.
		if (StringUtils2.isNotEmpty(item.star))
			ratingBar.setRating(Float.valueOf(item.star));
		else
			ratingBar.setRating(0);
		return convertView;
	}

}
