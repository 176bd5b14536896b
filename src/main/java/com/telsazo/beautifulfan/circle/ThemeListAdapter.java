/*
 * Binds the fragment's theme list to list rows, reusing inflated rows through a ThemeViewHolder
 * kept in each view's tag. Each bind fills avatar, like icon, name, time, text and like count. It
 * attaches an image grid when the post has images and installs fresh listeners for copy, avatar
 * view, like and report that capture this row's theme.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.NoScrollGridView;

class ThemeListAdapter extends BaseAdapter {

    final CircleFragment fragment;

    ThemeListAdapter(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Backed directly by fragment.themes, so the list must be changed on the UI thread and
        // followed by notifyDataSetChanged.
        return fragment.themes.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.themes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row looks up its child views; a recycled row reads them back from
        // its tag.
        final ThemeViewHolder holder;
        if (convertView == null) {
            holder = new ThemeViewHolder(fragment);
            convertView = fragment.inflater.inflate(R.layout.circle_hot_item_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.circle_hot_item_headIv);
            holder.nameText = (TextView) convertView.findViewById(R.id.circle_hot_item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.circle_hot_item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.circle_hot_item_content);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.circle_hot_item_zan_img);
            holder.praiseText = (TextView) convertView.findViewById(R.id.circle_hot_item_zan_num);
            holder.praiseLayout = convertView.findViewById(R.id.circle_hot_item_zan_layout);
            holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.circle_hot_item_gridview);
            holder.reportLayout = convertView.findViewById(R.id.circle_hot_item_reportLayout);
            holder.reportText = (TextView) convertView.findViewById(R.id.circle_hot_item_reportTv);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }

        final ImageView avatar = holder.avatar;

        final ThemeListInfo.ThemeInfo theme = (ThemeListInfo.ThemeInfo) getItem(position);

        if (StringUtils2.isNotEmpty(theme.user_image)) {
            fragment.imageLoader.displayImage(theme.user_image, holder.avatar);
        } else {
            // Every field below is set on each bind, because a recycled row still shows the
            // previous post's values.
            holder.avatar.setImageResource(R.drawable.userpic);
        }

        // "0" shows the unliked icon; any other value, including a non-numeric one, shows the
        // liked icon.
        if(theme.is_praise.equals("0")){
            holder.praiseIcon.setImageResource(R.drawable.ic_circle_unlike);
        }else{
            holder.praiseIcon.setImageResource(R.drawable.ic_circle_like);
        }

        holder.nameText.setText(theme.username);
        holder.timeText.setText(DateUtil.formatDateMinuteDots(theme.updated));
        holder.contentText.setText(theme.content);
        holder.praiseText.setText(theme.praise);

        if (ListUtil.isNotEmpty(theme.imgurl)) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            // A new ImageGridAdapter is built for each bind, so the grid never shows another
            // post's URLs.
            holder.imageGrid.setAdapter(new ImageGridAdapter(fragment, theme.imgurl));
        } else {
            // GONE rather than INVISIBLE, so a post without images takes no space for the grid.
            holder.imageGrid.setVisibility(View.GONE);
        }
        holder.contentText.setOnLongClickListener(new ThemeLongClickListener(this, theme)); // 文本复制
        holder.avatar.setOnClickListener(new ThemeAvatarClickListener(this, theme, avatar)); // 头像点击
        // position is passed so the like reply can be matched back to this row through the
        // fragment's praisePosition.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, theme, position)); // 赞
        holder.reportText.setOnClickListener(new ReportClickListener(this, theme)); // 举报

        return convertView;
    }
}
