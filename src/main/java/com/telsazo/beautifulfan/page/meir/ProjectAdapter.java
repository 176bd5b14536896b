/*
 * Lists the service projects of BeauticianDetailActivity. Items are read live from
 * activity.services. getView builds a row once, with its views kept in a ProjectViewHolder tag. It
 * then binds the thumbnail, title, current and original price and duration of the current item.
 * Each bind attaches a ProjectClickListener for that item and calls the activity's bounceView on
 * the thumbnail.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;
import com.telsazo.beautifulfan.share.ImageUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

class ProjectAdapter extends BaseAdapter {

    final BeauticianDetailActivity activity;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context context;

    public ProjectAdapter(BeauticianDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.activity.services.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ProjectViewHolder(this.activity);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.beautician_meirproj_item_view, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.btcianitem_head);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.btcianitem_proj_nameTv);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.btcianitem_proj_priceTv);
            viewHolder.durationView = (TextView) convertView.findViewById(R.id.btcianitem_proj_longTv);
            viewHolder.oldPriceView = (TextView) convertView.findViewById(R.id.btcianitem_proj_oldpriceTv);
            // The strike-through is set only when the row is created; recycled rows keep it
            // because the paint belongs to the view.
            viewHolder.oldPriceView.getPaint().setAntiAlias(true);// 抗锯齿
            // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is included again alongside
            // the strike-through.
            viewHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProjectViewHolder) convertView.getTag();
        }

        ProjMsListInfo.ProjMsListItemInfo item = (ProjMsListInfo.ProjMsListItemInfo) getItem(position);

        if (StringUtils2.isNotEmpty(item.image)) {

            // The thumbnail URL comes from ImageUtil.appendToFileName applied to the image URL
            // with the "250x250" argument.
            String thumbUrl = ImageUtil.appendToFileName(item.image, "250x250");
            this.activity.imageLoader.displayImage(thumbUrl, viewHolder.imageView);
        } else {
            // Clearing the drawable stops a recycled row from still showing the previous item's
            // thumbnail.
            viewHolder.imageView.setImageDrawable(null);
        }

        viewHolder.nameView.setText(item.title);

        // Prices are shown as stored, with a yuan sign in front: a price of 88 shows "￥88".
        viewHolder.priceView.setText("￥" + item.price);
        viewHolder.oldPriceView.setText("￥" + item.price_ori);
        String duration = String.format(this.activity.getString(R.string.service_time_s), item.service_time);
        viewHolder.durationView.setText(duration);

        convertView.setOnClickListener(new ProjectClickListener(this, item));
        // Runs on every bind, including for recycled rows.
        this.activity.bounceView(viewHolder.imageView);
        return convertView;
    }
}
