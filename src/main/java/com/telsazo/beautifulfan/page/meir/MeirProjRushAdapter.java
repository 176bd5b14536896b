/*
 * Grid adapter over the rush sale items held in the activity's items list. Each row reuses a view
 * holder and sizes its image from the grid's width. It fills in the name, price, sales, stock and
 * start time. The remaining time comes from the activity's shared nowTime, so it changes whenever
 * the list is redrawn after that value moves. A click opens the detail screen in rush mode.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MeirProjRushListInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

class MeirProjRushAdapter extends BaseAdapter {
	final MeirProjectMsActivity activity;
	Context context;

	public MeirProjRushAdapter(MeirProjectMsActivity activity, Context context) {
		super();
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MeirProjRushViewHolder holder;
		// A null view means a fresh row: inflate it and cache its subviews in a holder stored as
		// the tag. A recycled row takes its holder back from the tag.
		if (view == null) {
			holder = new MeirProjRushViewHolder(activity);
			view = LayoutInflater.from(context).inflate(
					R.layout.msproj_item_view, null);
			holder.image = (ImageView) view
					.findViewById(R.id.meirproj_item_img);
			holder.nameView = (TextView) view
					.findViewById(R.id.meirproj_item_nameTv);
			holder.infoView = (TextView) view
					.findViewById(R.id.meirproj_item_infoTv);
			holder.priceView = (TextView) view
					.findViewById(R.id.meirproj_item_priceTv);
			holder.personView = (TextView) view
					.findViewById(R.id.meirproj_item_personTv);
			holder.yxTimeView = (TextView) view
					.findViewById(R.id.meirproj_item_yxtimeTv);
			holder.lastTimeView = (TextView) view
					.findViewById(R.id.meirproj_item_lasttimeTv);
			view.setTag(holder);
		} else {
			holder = (MeirProjRushViewHolder) view.getTag();
		}
		final MeirProjRushListInfo.MeirProjRushListItemInfo item = (MeirProjRushListInfo.MeirProjRushListItemInfo) this
				.getItem(position);

		int itemHeight;
		int edgePadding = (int) activity.getResources().getDimension(
				R.dimen.edge_padding_size_m);
		// Image height is the grid width minus edge padding, halved, then times 1.2. A width of
		// 720 and padding of 20 give 700 / 2 = 350, then 420.
		itemHeight = activity.rushGridView.getWidth()
				- edgePadding;
		itemHeight = (int) ((itemHeight / 2) * 1.2);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
		holder.image.setLayoutParams(params);
		// An empty image URL clears the drawable, so a recycled row does not keep the previous
		// item's picture.
		if (StringUtils2.isNotEmpty(item.image))
			activity.imageLoader.displayImage(item.image, holder.image);
		else
			holder.image.setImageDrawable(null);

		holder.nameView.setText(item.title);
		holder.priceView.setText("￥" + item.rush_price);
		holder.personView.setText(item.sales + "件已秒杀," + "剩余" + item.stock);
		holder.yxTimeView.setText(DateUtil.formatMonthDayTime(item.rush_start)
				+ "开始");

		// nowTime and rush_end go to DateUtil as strings. Math.round turns the fractional seconds
		// into whole ones for formatDuration.
		double secondDif = DateUtil.secondsDifference(activity.nowTime,
				item.rush_end);
		// The remaining time is shown only while the sale has not ended; ended items show none.
		if (secondDif >= 0) {
			holder.lastTimeView.setText("剩余"
					+ activity.dateUtil.formatDuration(Math.round(secondDif)));
		} else {
			// Clearing the text matters for recycled rows, which would otherwise keep an earlier
			// countdown.
			holder.lastTimeView.setText("");
		}
		// A new listener is attached on every bind, so the click always carries this row's current
		// item.
		view.setOnClickListener(new MeirProjRushClickListener(this, item));
		return view;
	}
}
