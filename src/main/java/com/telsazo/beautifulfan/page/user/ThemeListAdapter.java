package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.FontUtil;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.NoScrollGridView;

/**
 * 我的大拿发表列表
 */
class ThemeListAdapter extends BaseAdapter{
	
	final MyThemeActivity activity;
	
	ThemeListAdapter(MyThemeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Rows read activity.themes directly, so the adapter must be notified after that list changes.
	 */
	@Override
	public int getCount() {
		return activity.themes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.themes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holder pattern: the child views are looked up once per new row and kept in the tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeViewHolder itemHolder;
		if (convertView == null) {
			itemHolder = new ThemeViewHolder(activity);
			convertView = activity.inflater.inflate(R.layout.circle_hot_item_layout, null);
			itemHolder.coverImage = (ImageView) convertView.findViewById(R.id.circle_hot_item_headIv);
			itemHolder.titleView = (TextView) convertView.findViewById(R.id.circle_hot_item_name);
			itemHolder.subtitleView = (TextView) convertView.findViewById(R.id.circle_hot_item_time);
			itemHolder.countView = (TextView) convertView.findViewById(R.id.circle_hot_item_content);
			itemHolder.avatarImage = (ImageView) convertView.findViewById(R.id.circle_hot_item_zan_img);
			itemHolder.nameView = (TextView) convertView.findViewById(R.id.circle_hot_item_zan_num);
			itemHolder.shareLayout = convertView.findViewById(R.id.circle_hot_item_zan_layout);
			itemHolder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.circle_hot_item_gridview);
			FontUtil.applyTypeface(itemHolder.titleView);
			
			//底部显示评论的不适用
			itemHolder.commentLayout = convertView.findViewById(R.id.circle_hot_item_reportLayout);
			itemHolder.commentView = (TextView) convertView.findViewById(R.id.circle_hot_item_reportTv);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ThemeViewHolder) convertView.getTag();
		}
		
		//底部显示评论的不适用
		itemHolder.commentLayout.setVisibility(View.GONE);
		
		final ImageView cover = itemHolder.coverImage;
		// 设置图片
		final ThemeListInfo.ThemeInfo hotListItemInfo = (ThemeListInfo.ThemeInfo) getItem(position);
		
		if(StringUtils2.isNotEmpty(hotListItemInfo.user_image)){
			activity.imageLoader.displayImage(hotListItemInfo.user_image, itemHolder.coverImage);
		}else{
			itemHolder.coverImage.setImageResource(R.drawable.userpic);
		}
		// is_praise "0" means not praised; any other value shows the liked icon. A null value
		// throws here.
		if(hotListItemInfo.is_praise.equals("0")){
			itemHolder.avatarImage
			.setImageResource(R.drawable.ic_circle_unlike);
		}else{
			itemHolder.avatarImage
			.setImageResource(R.drawable.ic_circle_like);
		}
		itemHolder.titleView.setText(hotListItemInfo.username);
		itemHolder.subtitleView.setText(DateUtil.formatDateMinuteDots(hotListItemInfo.updated));
		itemHolder.countView.setText(hotListItemInfo.content);
		itemHolder.nameView.setText(hotListItemInfo.praise);
		
		// The grid is hidden when there are no images; otherwise it gets a new adapter on each
		// bind.
		if(ListUtil.isNotEmpty(hotListItemInfo.imgurl)){
			itemHolder.imageGrid.setVisibility(View.VISIBLE);
			itemHolder.imageGrid.setAdapter(new ThemeImageAdapter(activity, hotListItemInfo.imgurl));
		}else{
			itemHolder.imageGrid.setVisibility(View.GONE);
		}
		// Listeners are recreated on every bind so a recycled row never acts on the item it showed
		// before.
		cover.setOnClickListener(new ThemeImageClickListener(this, hotListItemInfo, cover));
		
		itemHolder.shareLayout.setOnClickListener(new PraiseClickListener(this, hotListItemInfo, position));
		
		return convertView;
	}

}
