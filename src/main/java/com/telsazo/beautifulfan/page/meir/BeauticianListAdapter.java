/*
 * Binds BeaticianInfo items into rows of the beautician list for BeauticianActivity. getView
 * inflates a row once and keeps its text views in a holder stored as the row tag. On every call it
 * fills the avatar and texts from the current item. It also attaches new click listeners that
 * carry the item, so a recycled row acts on the item it now shows.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.ArrayAdapter;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.List;

/**
 * Beautician list adapter that reuses rows through a BeauticianListViewHolder kept as the row tag.
 * Tapping a row opens the detail screen, and tapping an avatar opens a preview.
 */
class BeauticianListAdapter extends ArrayAdapter<BeaticianInfo> {

    /**
     * Package-visible so the click listeners can reach the activity's image preview and start
     * activities from it.
     */
    final BeauticianActivity activity;

    LayoutInflater inflater;

    public BeauticianListAdapter(BeauticianActivity activity, Context context, List beauticians) {
        // getView is overridden and builds every row itself, so the 0 resource id is not used to
        // build rows.
        super(context, 0, beauticians);
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BeaticianInfo item = getItem(position);
        BeauticianListViewHolder holder;
        if (convertView == null) {
            holder = new BeauticianListViewHolder(this.activity);
            convertView = this.inflater.inflate(R.layout.beautician_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.textView_btcianitem_name);
            holder.positionView = (TextView) convertView.findViewById(R.id.textView_btcianitem_position);
            holder.workTimeView = (TextView) convertView.findViewById(R.id.textView_btcianitem_worktime);
            holder.descView = (TextView) convertView.findViewById(R.id.textView_btcianitem_desc);
            convertView.setTag(holder);
        } else {
            holder = (BeauticianListViewHolder) convertView.getTag();
        }

        // The avatar view is not kept in the holder, so it is looked up again on every call.
        ImageView imageView = (ImageView) convertView.findViewById(R.id.btcianitem_head);

        // The default image is set on the activity's shared loader before each load. With no URL,
        // the placeholder is set directly, so a recycled row drops the previous avatar.
        if (StringUtils2.isNotEmpty(item.image)) {
            this.activity.imageLoader.setDefaultImage(R.drawable.userpic);
            this.activity.imageLoader.displayImage(item.image, imageView);
        } else {
            imageView.setImageResource(R.drawable.userpic);
        }
        holder.nameView.setText(item.name);
        holder.positionView.setText(item.position);
        String workTime = String.format(this.activity.getString(R.string.work_time_str), item.service_time);
        holder.workTimeView.setText(workTime);
        // An empty description is replaced by a fixed placeholder text.
        holder.descView.setText(StringUtils2.isEmpty(item.desc) ? "暂无简介" : item.desc);

        // Listeners are replaced on each bind so taps reach the current item, not the one the
        // recycled row showed before.
        imageView.setOnClickListener(new BeauticianImageClickListener(this, item, imageView));

        convertView.setOnClickListener(new BeauticianDetailClickListener(this, item));

        return convertView;
    }

}
