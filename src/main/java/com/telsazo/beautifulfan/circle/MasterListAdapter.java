/*
 * Feeds the fragment's talent list into a ListView, recycling row views through a TalentViewHolder
 * stored in each view's tag and binding avatar, name and post count per row.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.TalentListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class MasterListAdapter extends BaseAdapter {

    final CircleFragment fragment;

    MasterListAdapter(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads fragment.talents on every call, so changes to that list show only after
        // notifyDataSetChanged.
        return fragment.talents.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.talents.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TalentViewHolder holder;
        if (convertView == null) {
            holder = new TalentViewHolder(fragment);
            convertView = fragment.inflater.inflate(R.layout.circle_master_item_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.circle_master_item_headIv);
            holder.nameText = (TextView) convertView.findViewById(R.id.circle_master_item_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.circle_master_item_num);
            convertView.setTag(holder);
        } else {
            holder = (TalentViewHolder) convertView.getTag();
        }

        final ImageView avatar = holder.avatar;

        final TalentListInfo.TalentInfo talent = (TalentListInfo.TalentInfo) getItem(position);

        // The placeholder is set explicitly so a recycled row never keeps the previous talent's
        // avatar.
        if (StringUtils2.isNotEmpty(talent.image)) {
            fragment.imageLoader.displayImage(talent.image, holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.userpic);
        }
        holder.nameText.setText(talent.username);
        // The label "发帖：" precedes the number; for example, a theme_count of 12 shows 发帖：12.
        holder.contentText.setText("发帖：" + talent.theme_count);

        // A new listener per bind ties the avatar to this row's talent rather than the one the
        // recycled view first held.
        holder.avatar.setOnClickListener(new MasterAvatarClickListener(this, talent, avatar)); // 头像点击
        return convertView;
    }
}
