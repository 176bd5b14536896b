/*
 * Supplies the rows of the beautician picker from SelectBeauticianActivity.beauticians, so the
 * count and items always follow that list as it stands. getView inflates a row once and caches its
 * text views in a BeauticianViewHolder stored as the view's tag. It then fills the row from the
 * BeaticianInfo at that position. Each row's select view gets a fresh BeauticianClickListener that
 * carries that row's info, which hands the choice back to the caller.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class BeauticianAdapter extends BaseAdapter {
    final SelectBeauticianActivity activity;
    LayoutInflater inflater;

    public BeauticianAdapter(SelectBeauticianActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.beauticians.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.beauticians.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are stable only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BeaticianInfo info = (BeaticianInfo) getItem(position);
        BeauticianViewHolder viewHolder;
        // A null view means there is no recycled row, so the row is inflated and its views are
        // looked up once. A recycled row reuses the holder stored in its tag.
        if (view == null) {
            viewHolder = new BeauticianViewHolder(activity);


            view = inflater.inflate(
                    R.layout.beautician_select_list_item, null);

            viewHolder.nameView = (TextView) view
                    .findViewById(R.id.textView_btcianitem_name);
            viewHolder.positionView = (TextView) view
                    .findViewById(R.id.textView_btcianitem_position);
            viewHolder.worktimeView = (TextView) view
                    .findViewById(R.id.textView_btcianitem_worktime);
            viewHolder.selectView = (TextView) view
                    .findViewById(R.id.textView_btcianitem_select);

            view.setTag(viewHolder);
        } else {
            viewHolder = (BeauticianViewHolder) view
                    .getTag();
        }

        // These two views are looked up on every bind instead of being cached in the holder.
        ImageView headImg = (ImageView) view.findViewById(R.id.btcianitem_head);
        View contentView = view.findViewById(R.id.btcianitem_content_view);

        if (StringUtils2.isNotEmpty(info.image)) {
            // The default image is set before loading starts, so userpic shows as the placeholder
            // while the beautician's photo loads.
            activity.imageLoader.setDefaultImage(R.drawable.userpic);
            activity.imageLoader.displayImage(info.image, headImg);
        } else {
            // When there is no URL, userpic is set explicitly, so a recycled row does not keep the
            // previous beautician's photo.
            headImg.setImageResource(R.drawable.userpic);
        }
        viewHolder.nameView.setText(info.name);
        viewHolder.positionView.setText(info.position);
        // The work_time_str resource is a format string, and service_time fills its placeholder.
        String timeStr = activity.getString(R.string.work_time_str);
        timeStr = String.format(timeStr, info.service_time);
        viewHolder.worktimeView.setText(timeStr);


        // A new listener is attached on every bind, because a recycled row must not keep the
        // listener, and so the info, of the row it showed before.
        viewHolder.selectView.setOnClickListener(new BeauticianClickListener(this, info));

        return view;
    }
}
