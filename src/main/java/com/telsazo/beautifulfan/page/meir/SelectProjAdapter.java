/*
 * Shows SelectProjActivity.projList as selectable rows with an image, title, current price and
 * struck-through original price. getView caches most of the row's views in a SelectProjViewHolder
 * kept as the view's tag. Selection state comes from the activity's selectionMap, looked up by the
 * item's id, and sets both the selected state of the select layout and the cancel icon. Taps on
 * the select layout go through SelectProjClickListener to toggleSelection, which owns any change
 * to the selection.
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
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class SelectProjAdapter extends BaseAdapter {
    final SelectProjActivity activity;
    Context context;

    public SelectProjAdapter(SelectProjActivity activity, Context context) {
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

        SelectProjViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag.
        if (view == null) {
            holder = new SelectProjViewHolder(activity);
            view = LayoutInflater.from(context).inflate(
                    R.layout.proj_select_list_item, null);

            holder.headView = (ImageView) view
                    .findViewById(R.id.proj_item_head);
            holder.nameView = (TextView) view
                    .findViewById(R.id.textView_projitem_name);
            holder.nowPriceView = (TextView) view
                    .findViewById(R.id.textView_projitem_nowprice);
            holder.oldPriceView = (TextView) view
                    .findViewById(R.id.textView_projitem_oldprice);
            holder.selectLayout = view
                    .findViewById(R.id.projitem_select_value_layout);

            // Strike-through and anti-aliasing are set once, when the row is inflated. setFlags
            // replaces every paint flag, so both flags are passed together.
            holder.oldPriceView.getPaint().setAntiAlias(true);
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            view.setTag(holder);
        } else {
            holder = (SelectProjViewHolder) view.getTag();
        }

        // The cancel icon is not kept in the holder, so it is looked up on every bind.
        ImageView cancelView = (ImageView) view
                .findViewById(R.id.projitem_select_cancel_iv);

        MeirProjListInfo.MeirProjListItemInfo info = (MeirProjListInfo.MeirProjListItemInfo) getItem(position);
        // Without an image URL the head view shows no picture.
        if (StringUtils2.isNotEmpty(info.image)) {
            activity.imageLoader.displayImage(info.image, holder.headView);
        } else {
            holder.headView.setImageDrawable(null);
        }

        holder.nameView.setText(info.title);
        // Prices are shown as "￥" followed by the raw field value, with no formatting. A price of
        // 88 shows as ￥88.
        holder.nowPriceView.setText("￥" + info.price);
        holder.oldPriceView.setText("￥" + info.price_ori);

        // The size check compares against the row position, but the lookup uses the item id. When
        // the check fails, the select layout and cancel icon keep the state the recycled or
        // inflated row already had.
        if (activity.selectionMap.size() > position) {
            // A selected item gets the selected state on its select layout and a visible cancel
            // icon; an unselected one loses both.
            holder.selectLayout.setSelected(activity.selectionMap.get(info.id));
            if (activity.selectionMap.get(info.id)) {
                cancelView.setVisibility(View.VISIBLE);
            } else {
                cancelView.setVisibility(View.GONE);
            }
        }

        // Only the select layout responds to taps. The listener is replaced on every bind so it
        // carries this row's info.
        holder.selectLayout.setOnClickListener(new SelectProjClickListener(this, info));

        return view;
    }
}
