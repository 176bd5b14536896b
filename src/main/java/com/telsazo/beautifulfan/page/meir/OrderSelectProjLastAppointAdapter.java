/*
 * Shows OrderSelectProjActivity.historyList, the last-appointment entries, using the same row
 * layout as the project list. Each row shows service_title, and its check box is read from
 * historySelectedMap by position. Clicks go through LastAppointClickListener to toggleHistory. No
 * view holder is used, so the name and check box views are looked up again on every getView call.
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
import com.telsazo.beautifulfan.response.meir.LastAppointInfo;

import java.util.List;

class OrderSelectProjLastAppointAdapter extends BaseAdapter {
    final OrderSelectProjActivity activity;

    LayoutInflater inflater;

    /**
     * The projList argument is ignored; the rows come from activity.historyList.
     */
    public OrderSelectProjLastAppointAdapter(OrderSelectProjActivity activity, Context context, List projList) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Only a missing view is inflated; a recycled view is reused as it is, and its children
        // are looked up below.
        if (view == null) {
            view = inflater.inflate(R.layout.order_selectproj_item_view,
                    null);
        }

        LastAppointInfo.LastAppointData info = (LastAppointInfo.LastAppointData) getItem(position);
        TextView nameview = (TextView) view.findViewById(R.id.order_selectproj_nametv);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.order_selectproj_checkBox);
        nameview.setText(info.service_title);

        // Positions beyond the map's size leave the check box in whatever state the inflated or
        // recycled view had.
        if (activity.historySelectedMap.size() > position) {
            checkBox.setChecked(activity.historySelectedMap.get(position));
        }

        // A fresh listener on each bind keeps the click tied to this row's position and data.
        view.setOnClickListener(new LastAppointClickListener(this, position, info));

        return view;
    }
}
