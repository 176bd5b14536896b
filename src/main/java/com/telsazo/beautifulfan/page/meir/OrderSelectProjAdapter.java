/*
 * Shows OrderSelectProjActivity.projList as rows, each with the item's title and a check box.
 * Check state comes from projSelectedMap, looked up by row position. getView caches the name view
 * and check box in an OrderSelectProjViewHolder kept as the view's tag. A click anywhere on a row
 * goes through OrderSelectProjClickListener to toggleProj, and that is where the selection
 * changes. This adapter only reads the activity's list and map and never changes them.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;

import java.util.List;

class OrderSelectProjAdapter extends BaseAdapter {
    final OrderSelectProjActivity activity;

    LayoutInflater inflater;

    /**
     * The projList argument is not kept; the count and items always come from activity.projList.
     */
    public OrderSelectProjAdapter(OrderSelectProjActivity activity, Context context, List projList) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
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
        OrderSelectProjViewHolder holder;
        // Inflate and cache the views only for a new row; a recycled row gets its holder back from
        // the tag.
        if (view == null) {
            holder = new OrderSelectProjViewHolder(activity);
            view = inflater.inflate(R.layout.order_selectproj_item_view,
                    null);
            holder.nameView = (TextView) view.findViewById(R.id.order_selectproj_nametv);
            holder.checkBox = (CheckBox) view.findViewById(R.id.order_selectproj_checkBox);
            view.setTag(holder);
        } else {
            holder = (OrderSelectProjViewHolder) view.getTag();
        }

        MeirProjListInfo.MeirProjListItemInfo info = (MeirProjListInfo.MeirProjListItemInfo) getItem(position);

        holder.nameView.setText(info.title);
        // Only positions the map covers get a check state set. For example, with 5 projects and 3
        // map entries, rows 3 and 4 keep whatever state their inflated or recycled check box
        // already had.
        if (activity.projSelectedMap.size() > position) {
            holder.checkBox.setChecked(activity.projSelectedMap.get(position));
        }

        // The listener goes on the whole row rather than the check box, and it is replaced on
        // every bind so it carries this position and info.
        view.setOnClickListener(new OrderSelectProjClickListener(this, position, info));

        return view;
    }
}
