/*
 * Shows the owning activity's project list in a grid, one inflated item view per entry. The
 * adapter holds no data of its own: every call to getCount, getItem and getView reads the
 * activity's items list, gridView and imageLoader. So the activity must call notifyDataSetChanged
 * after it changes items. Views are recycled through a MeirProjViewHolder kept in each view's tag.
 * Each bound view gets a MeirProjClickListener built from this adapter and its current item.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo.MeirProjListItemInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

/**
 * 项目管理界面适配器
 */
class MeirProjAdapter extends BaseAdapter {
	/**
	 * Used only to get the LayoutInflater for item views.
	 */
	Context context;

	/**
	 * Supplies the list, the grid width, the resources and the image loader, all read live on each
	 * call.
	 */
	final MeirProjectActivity activity;

	public MeirProjAdapter(MeirProjectActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered or
		// shrinks.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MeirProjViewHolder viewHolder = null;
		// Only a fresh view is inflated and has its children looked up; a recycled view gets the
		// same holder back from its tag, so the lookups happen once per view.
		if (convertView == null) {
			viewHolder = new MeirProjViewHolder(activity);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.meirproj_item_view, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.meirproj_item_img);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.meirproj_item_nameTv);
			viewHolder.infoView = (TextView) convertView.findViewById(R.id.meirproj_item_infoTv);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.meirproj_item_priceTv);
			viewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.meirproj_item_oldpriceTv);
			viewHolder.salesView = (TextView) convertView.findViewById(R.id.meirproj_item_personTv);
			// setFlags below replaces all paint flags, which is why it passes ANTI_ALIAS_FLAG
			// again alongside the strike-through flag.
			viewHolder.oldPriceView.getPaint().setAntiAlias(true);// 设置画笔为抗锯齿
			// The original price is drawn struck through.
			viewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MeirProjViewHolder) convertView.getTag();
		}

		MeirProjListItemInfo item = (MeirProjListItemInfo) getItem(position);

		// Image height is half the padded grid width times 1.2, in integer maths: grid 720 px with
		// 20 px padding gives 700, then 700/2 = 350, then 350*1.2 = 420 px.
		int width = activity.gridView.getWidth() - (int) activity.getResources().getDimension(R.dimen.edge_padding_size_m);
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (width/2*1.2));
		viewHolder.image.setLayoutParams(lp);

		if (StringUtils2.isNotEmpty(item.image)) {
			activity.imageLoader.displayImage(item.image, viewHolder.image);
		} else {
			// Clearing the drawable keeps a recycled view from still showing the previous item's
			// picture.
			viewHolder.image.setImageDrawable(null);
		}
		viewHolder.nameView.setText(item.title);
		viewHolder.infoView.setVisibility(View.GONE);
		viewHolder.priceView.setText("￥" + item.price);
		viewHolder.oldPriceView.setText("￥" + item.price_ori);
		viewHolder.salesView.setText(item.sales + "人做过");
		// The listener is replaced on every bind, so a recycled view's click reports the item it
		// shows now.
		convertView.setOnClickListener(new MeirProjClickListener(this, item));
		return convertView;
	}
}
