/*
 * Supplies the shop detail screen's list of group items from ShopDetailActivity.groupList. It uses
 * the row layout of the beautician project list, and caches the image and text views in a
 * ShopViewHolder kept as the view's tag. Each bind loads the item image through the activity's
 * imageLoader, fills in the prices and service time, attaches a ShopDetailGroupClickListener for
 * that item, and asks the activity to animate the image view. The count and items always follow
 * the activity's list.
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
import com.telsazo.beautifulfan.response.meir.GroupListInfo;
import com.telsazo.beautifulfan.share.ImageUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

/**
 * Rows for activity.groupList; the text views hold the title, service time, original price and
 * current price.
 */
class ShopDetailGroupAdapter extends BaseAdapter {
    final ShopDetailActivity activity;

    Context context;

    public ShopDetailGroupAdapter(ShopDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids stay stable only while groupList keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ShopViewHolder holder;
        // Inflation and view lookups happen only when there is no recycled row.
        if (view == null) {
            holder = new ShopViewHolder(activity);
            view = LayoutInflater.from(context).inflate(R.layout.beautician_meirproj_item_view, null);
            holder.imageView = (ImageView) view.findViewById(R.id.btcianitem_head);
            holder.nameView = (TextView) view.findViewById(R.id.btcianitem_proj_nameTv);
            holder.priceView = (TextView) view.findViewById(R.id.btcianitem_proj_priceTv);
            holder.durationView = (TextView) view.findViewById(R.id.btcianitem_proj_longTv);
            holder.oldPriceView = (TextView) view.findViewById(R.id.btcianitem_proj_oldpriceTv);
            // setFlags replaces all paint flags, so anti-aliasing is passed again together with
            // the strike-through.
            holder.oldPriceView.getPaint().setAntiAlias(true);
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            view.setTag(holder);
        } else {
            holder = (ShopViewHolder) view.getTag();
        }

        GroupListInfo.GroupListItemInfo info = (GroupListInfo.GroupListItemInfo) getItem(position);
        // The "250x250" string is appended to the image file name before loading. With no image
        // URL, no load is started and the image view is left as it is.
        if (StringUtils2.isNotEmpty(info.image)) {
            String urlStr = ImageUtil.appendToFileName(info.image, "250x250");
            activity.imageLoader.displayImage(urlStr, holder.imageView);
        }
        holder.nameView.setText(info.title);
        // Both prices are shown as "￥" followed by the raw field value.
        holder.priceView.setText("￥" + info.price);
        holder.oldPriceView.setText("￥" + info.price_ori);
        // The service_time_s resource is a format string whose placeholder takes service_time.
        String timeString = activity.getString(R.string.service_time_s);
        timeString = String.format(timeString, info.service_time);
        holder.durationView.setText(timeString);

        view.setOnClickListener(new ShopDetailGroupClickListener(this, info));
        // animateView runs on every bind, including when a scrolled row is recycled, not only the
        // first time a row appears.
        activity.animateView(holder.imageView);

        return view;
    }
}
