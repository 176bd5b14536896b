/*
 * Adapter over MyThemeActivity's themes that draws each post with avatar, name, time, content,
 * praise icon and count, and an image grid. Views are cached in a ThemeViewHolder stored as the
 * row tag. Each bind attaches new listeners carrying the current item: ThemeImageClickListener on
 * the avatar and PraiseClickListener on the praise area, which reaches back through this adapter
 * to the activity's session, API client and handler.
 */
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeViewHolder itemHolder;
		// A new row gets a holder filled once and stored with setTag, and a recycled row reads it
		// back with getTag. Every tag must therefore be a ThemeViewHolder.
		if (convertView == null) {
			itemHolder = new ThemeViewHolder(activity);
			convertView = activity.inflater.inflate(R.layout.circle_hot_item_layout, null);
			itemHolder.avatarImage = (ImageView) convertView.findViewById(R.id.circle_hot_item_headIv);
			itemHolder.nameView = (TextView) convertView.findViewById(R.id.circle_hot_item_name);
			itemHolder.timeView = (TextView) convertView.findViewById(R.id.circle_hot_item_time);
			itemHolder.contentView = (TextView) convertView.findViewById(R.id.circle_hot_item_content);
			itemHolder.praiseIcon = (ImageView) convertView.findViewById(R.id.circle_hot_item_zan_img);
			itemHolder.praiseView = (TextView) convertView.findViewById(R.id.circle_hot_item_zan_num);
			itemHolder.praiseLayout = convertView.findViewById(R.id.circle_hot_item_zan_layout);
			itemHolder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.circle_hot_item_gridview);
			// The typeface is applied once per inflated row and stays with it through recycling.
			FontUtil.applyTypeface(itemHolder.nameView);
			
			//底部显示评论的不适用
			itemHolder.reportLayout = convertView.findViewById(R.id.circle_hot_item_reportLayout);
			itemHolder.reportView = (TextView) convertView.findViewById(R.id.circle_hot_item_reportTv);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ThemeViewHolder) convertView.getTag();
		}
		
		//底部显示评论的不适用
		itemHolder.reportLayout.setVisibility(View.GONE);
		
		final ImageView avatar = itemHolder.avatarImage;
		// 设置图片
		final ThemeListInfo.ThemeInfo hotListItemInfo = (ThemeListInfo.ThemeInfo) getItem(position);
		
		// Both branches set the avatar, so a recycled row never shows a previous image; an empty
		// user_image falls back to userpic.
		if(StringUtils2.isNotEmpty(hotListItemInfo.user_image)){
			activity.imageLoader.displayImage(hotListItemInfo.user_image, itemHolder.avatarImage);
		}else{
			itemHolder.avatarImage.setImageResource(R.drawable.userpic);
		}
		// An is_praise of "0" shows the unlike icon, and any other value shows the like icon. A
		// null is_praise throws here.
		if(hotListItemInfo.is_praise.equals("0")){
			itemHolder.praiseIcon
			.setImageResource(R.drawable.ic_circle_unlike);
		}else{
			itemHolder.praiseIcon
			.setImageResource(R.drawable.ic_circle_like);
		}
		itemHolder.nameView.setText(hotListItemInfo.username);
		itemHolder.timeView.setText(DateUtil.formatDateMinuteDots(hotListItemInfo.updated));
		itemHolder.contentView.setText(hotListItemInfo.content);
		itemHolder.praiseView.setText(hotListItemInfo.praise);
		
		// A new ThemeImageAdapter is built on each bind from this item's imgurl. With no images
		// the grid is GONE, so it takes no space.
		if(ListUtil.isNotEmpty(hotListItemInfo.imgurl)){
			itemHolder.imageGrid.setVisibility(View.VISIBLE);
			itemHolder.imageGrid.setAdapter(new ThemeImageAdapter(activity, hotListItemInfo.imgurl));
		}else{
			itemHolder.imageGrid.setVisibility(View.GONE);
		}
		avatar.setOnClickListener(new ThemeImageClickListener(this, hotListItemInfo, avatar));
		
		// position goes to the listener, which stores it in currentPosition before sending the
		// praise request.
		itemHolder.praiseLayout.setOnClickListener(new PraiseClickListener(this, hotListItemInfo, position));
		
		return convertView;
	}

}
