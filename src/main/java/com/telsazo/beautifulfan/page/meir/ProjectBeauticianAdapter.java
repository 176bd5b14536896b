/*
 * Lists beauticians on the project detail screen of MeirProjDetailActivity, using the same row
 * layout and binding as the beautician list. Items are read live from activity.beauticians. Rows
 * are inflated once, with their text views kept in a ProjectBeauticianViewHolder tag. Each bind
 * sets the avatar and texts and attaches new listeners: an avatar tap opens the image preview, and
 * a row tap opens the beautician detail screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class ProjectBeauticianAdapter extends BaseAdapter {

    final MeirProjDetailActivity activity;

    ProjectBeauticianAdapter(MeirProjDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.beauticians.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.beauticians.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BeaticianInfo item = (BeaticianInfo) getItem(position);
        ProjectBeauticianViewHolder holder;
        if (convertView == null) {
            holder = new ProjectBeauticianViewHolder(this.activity);
            convertView = this.activity.inflater.inflate(R.layout.beautician_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.textView_btcianitem_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.textView_btcianitem_position);
            holder.workTimeView = (TextView) convertView.findViewById(R.id.textView_btcianitem_worktime);
            holder.descView = (TextView) convertView.findViewById(R.id.textView_btcianitem_desc);
            convertView.setTag(holder);
        } else {
            holder = (ProjectBeauticianViewHolder) convertView.getTag();
        }

        // The avatar view is not kept in the holder and is found again on each call.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.btcianitem_head);

        // The avatar is only loaded when a URL is present. With none, the default picture shows.
        if (StringUtils2.isNotEmpty(item.image)) {
            this.activity.imageLoader.setDefaultImage(R.drawable.userpic);
            this.activity.imageLoader.displayImage(item.image, imageView);
        } else {
            imageView.setImageResource(R.drawable.userpic);
        }
        holder.nameView.setText(item.name);
        holder.positionView.setText(item.position);
        // work_time_str is used as a format string filled with item.service_time.
        String workTime = String.format(this.activity.getString(R.string.work_time_str), item.service_time);
        holder.workTimeView.setText(workTime);
        // An empty description shows a fixed placeholder text instead.
        holder.descView.setText(StringUtils2.isEmpty(item.desc) ? "暂无简介" : item.desc);

        // New listeners on each bind keep taps tied to the item this row shows now.
        imageView.setOnClickListener(new ProjectBeauticianImageClickListener(this, item, imageView));

        convertView.setOnClickListener(new ProjectBeauticianClickListener(this, item));

        return convertView;
    }

}
