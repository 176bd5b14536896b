/*
 * Shows ProjMsActivity.projList as project cards with an image, title, optional type badge,
 * service time range, current price and struck-through original price. getView caches the row's
 * views in a ProjMsViewHolder kept as the view's tag. It then sets the badge and time visibility
 * from the item's rush_type and attaches a ProjMsClickListener that opens the detail page. The
 * adapter reads the activity's list and imageLoader but does not change the list.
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
import com.telsazo.beautifulfan.share.DateUtil;

class ProjMsAdapter extends BaseAdapter {
    final ProjMsActivity activity;

    Context context;

    public ProjMsAdapter(ProjMsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.projList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.projList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProjMsViewHolder holder;
        // Views are inflated and looked up only when no recycled row is given.
        if (view == null) {
            holder = new ProjMsViewHolder(activity);
            view = LayoutInflater.from(context).inflate(R.layout.meirproj_item_view, null);
            holder.imageView = (ImageView) view.findViewById(R.id.meirproj_item_img);
            holder.nameView = (TextView) view.findViewById(R.id.meirproj_item_nameTv);
            holder.typeView = (TextView) view.findViewById(R.id.meirproj_item_typeTv);
            holder.priceView = (TextView) view.findViewById(R.id.meirproj_item_priceTv);
            holder.timeView = (TextView) view.findViewById(R.id.meirproj_item_timeTv);
            holder.timeLayout = view.findViewById(R.id.meirproj_item_timeLayout);
            holder.oldPriceView = (TextView) view.findViewById(R.id.meirproj_item_oldpriceTv);
            // Strike-through is set once, when the row is built. setFlags replaces the paint's
            // whole flag set, so ANTI_ALIAS_FLAG is included again in the mask.
            holder.oldPriceView.getPaint().setAntiAlias(true);
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            view.setTag(holder);
        } else {
            holder = (ProjMsViewHolder) view.getTag();
        }
        // Clearing the default bitmap means no placeholder image is shown while a card image
        // loads.
        activity.imageLoader.setDefaultBitmap(null);
        ProjMsListInfo.ProjMsListItemInfo info = (ProjMsListInfo.ProjMsListItemInfo) getItem(position);
        if (StringUtils2.isNotEmpty(info.image)) {
            // ImageUtil.appendToFileName adds "600x600" to the image URL, and the result is what
            // gets loaded.
            String urlStr = ImageUtil.appendToFileName(info.image, "600x600");
            activity.imageLoader.displayImage(urlStr, holder.imageView);

        } else {
            // The white color resource replaces any image left from the card this recycled row
            // showed before.
            holder.imageView.setImageResource(R.color.white);
        }
        holder.nameView.setText(info.title);
        // An empty rush_type hides both the badge and the time layout, the same as type 0.
        if (StringUtils2.isNotEmpty(info.rush_type)) {
            // Integer.parseInt needs a decimal integer string; any other non-empty rush_type
            // throws NumberFormatException out of getView.
            switch (Integer.parseInt(info.rush_type)) {
                case 0:
                    // normal
                    holder.typeView.setVisibility(View.GONE);
                    holder.timeLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    // group
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.typeView.setText("特惠");
                    holder.timeLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    // ms
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.typeView.setText("抛空床");
                    holder.timeLayout.setVisibility(View.VISIBLE);
                    // "未知" is the text used when a time is missing. For example, an empty
                    // service_end with a set service_start shows the formatted start, then " 至 ",
                    // then "未知".
                    String start = "未知";
                    String end = "未知";
                    if (!StringUtils2.isEmpty(info.service_start)) {
                        start = DateUtil.formatShortDateTime(info.service_start);
                    }
                    if (!StringUtils2.isEmpty(info.service_end)) {
                        end = DateUtil.formatShortDateTime(info.service_end);
                    }
                    holder.timeView.setText(start + " 至 " + end);
                    break;
                // Other type values are shown the same way as type 0.
                default:
                    holder.typeView.setVisibility(View.GONE);
                    holder.timeLayout.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.typeView.setVisibility(View.GONE);
            holder.timeLayout.setVisibility(View.GONE);
        }

        // Both prices go through StringUtils2.formatPrice, so the current and original prices are
        // shown the same way.
        holder.priceView.setText(StringUtils2.formatPrice(info.price));
        holder.oldPriceView.setText(StringUtils2.formatPrice(info.price_ori));

        // A new listener is attached on each bind, so a recycled row opens the item it now shows.
        view.setOnClickListener(new ProjMsClickListener(this, info));

        return view;
    }
}
