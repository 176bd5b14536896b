/*
 * Adapter that reads its rows directly from HomeFragment's groups list, so the fragment must call
 * notifyDataSetChanged after changing that list. getView inflates a row only when no recycled view
 * is given, caches the row's views in a GroupViewHolder stored as the view's tag, and rebinds
 * every field on each call.
 */
package com.telsazo.beautifulfan.circle;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.GroupListInfo;
import com.telsazo.beautifulfan.share.ImageUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

/**
 * Rows for fragment.groups: image, title, service time, price and struck original price.
 */
class GroupListAdapter extends BaseAdapter {
	final HomeFragment fragment;

	GroupListAdapter(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GroupViewHolder holder;
		if (view == null) {
			holder = new GroupViewHolder(fragment);
			view = LayoutInflater.from(fragment.activity).inflate(R.layout.beautician_meirproj_item_view, null);
			holder.img = (ImageView) view.findViewById(R.id.btcianitem_head);
			holder.titleTv = (TextView) view.findViewById(R.id.btcianitem_proj_nameTv);
			holder.subTitleTv = (TextView) view.findViewById(R.id.btcianitem_proj_longTv);
			holder.priceTv = (TextView) view.findViewById(R.id.btcianitem_proj_priceTv);
			holder.oldPriceTv = (TextView) view.findViewById(R.id.btcianitem_proj_oldpriceTv);
			// Set only when the row is created; a recycled row keeps its paint, so the flag does
			// not need to be set again.
			holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}

		GroupListInfo.GroupListItemInfo info = (GroupListInfo.GroupListItemInfo) getItem(position);
		if (StringUtils2.isNotEmpty(info.image)) {
			// Requests the 250x250 variant of the image by passing the file name through
			// ImageUtil.appendToFileName.
			fragment.imageLoader.displayImage(ImageUtil.appendToFileName(info.image, "250x250"), holder.img);
		}
		holder.titleTv.setText(info.title);
		// service_time fills the placeholder in the service_time_s string resource.
		holder.subTitleTv.setText(String.format(fragment.getString(R.string.service_time_s), info.service_time));
		// Both prices are shown as the raw server strings after the yuan sign, without any
		// formatting.
		holder.priceTv.setText("￥" + info.price);
		holder.oldPriceTv.setText("￥" + info.price_ori);

		// A new listener is set on every bind so that a recycled row opens the item it now shows.
		view.setOnClickListener(new ProjectClickListener(this, info));
		return view;
	}
}
