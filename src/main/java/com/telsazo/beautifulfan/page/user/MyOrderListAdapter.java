/*
 * Binds the orders in MyOrderFormActivity.orders to list rows. Each row shows the beautician names
 * joined by commas and one view per service, built by the activity. It also shows the formatted
 * appointment time, a status text the activity computes from the state code and the number of
 * unrated beauticians, the total money, and a non-negative profit. The action button follows the
 * same state codes as MyOrderButtonClickListener, which also receives the unrated beauticians.
 * Tapping the whole row opens the order detail.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListServiceItem;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListTechItem;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表adapter
 */
class MyOrderListAdapter extends BaseAdapter {
    final MyOrderFormActivity activity;
    Context context;

    public MyOrderListAdapter(MyOrderFormActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyOrderViewHolder holder = null;
        // View lookups run once per inflated row and are cached in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new MyOrderViewHolder(activity);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.myorderfrom_listitem, null);
            holder.mrsNameView = (TextView) convertView
                    .findViewById(R.id.myorder_mrsname_tv);
            holder.stateView = (TextView) convertView
                    .findViewById(R.id.myorder_order_state);
            holder.projectLayout = (LinearLayout) convertView
                    .findViewById(R.id.myorder_proj_view);
            holder.orderTimeView = (TextView) convertView
                    .findViewById(R.id.myorder_pro_ordertime_tv);
            holder.onSaleView = (TextView) convertView
                    .findViewById(R.id.myorder_onsale_tv);
            holder.totalPriceView = (TextView) convertView
                    .findViewById(R.id.myorder_totalprice_tv);
            holder.deleteOrderView = (TextView) convertView
                    .findViewById(R.id.myorder_deleteorder_tv);
            holder.deleteOrderLayout = convertView
                    .findViewById(R.id.myorder_deleteorder_layout);
            convertView.setTag(holder);
        } else {
            holder = (MyOrderViewHolder) convertView.getTag();
        }
        MyOrderListItemInfo itemInfo = (MyOrderListItemInfo) getItem(position);
        final List<MyOrderListTechItem> techs = itemInfo.tech;
        // Beauticians whose imp_state equals "0" are collected here; their count goes into the
        // status text and the list goes to the button listener.
        List<MyOrderListTechItem> unratedTechs = new ArrayList<MyOrderListTechItem>();
        for (int i = 0; i < techs.size(); i++) {
            MyOrderListTechItem t = techs.get(i);
            if (t.imp_state.equals("0")) {
                unratedTechs.add(t);
            }
        }
        final List<MyOrderListServiceItem> services = itemInfo.service;
        if (ListUtil.isNotEmpty(techs)) {

            StringBuffer texts = new StringBuffer();
            // Names are joined with commas and no trailing separator, so names X and Y give "X,Y".
            for (int i = 0; i < techs.size(); i++) {
                MyOrderListTechItem item = techs.get(i);
                if (i < techs.size() - 1) {
                    texts.append(item.tech_name).append(",");
                } else {
                    texts.append(item.tech_name);
                }
            }
            holder.mrsNameView.setText("美容师：" + texts.toString());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous order's names.
            holder.mrsNameView.setText("");
        }
        // A recycled row still holds the previous order's service views, so those are removed
        // before this order's are added.
        holder.projectLayout.removeAllViews();
        if (ListUtil.isNotEmpty(services)) {
            for (MyOrderListServiceItem item : services) {
                View child = activity.createServiceView(item);
                holder.projectLayout.addView(child);
            }
        }
        holder.orderTimeView.setText("预约时间："
                + DateUtil.formatDateMinute(itemInfo.appoint_time));
        holder.stateView.setText(activity.getStatusText(
                Integer.parseInt(itemInfo.state), unratedTechs.size()));
        holder.totalPriceView.setText(StringUtils2.formatMoney(itemInfo.money));
        // profit must parse as a double. Zero, negative values and NaN all display as 0, because
        // !(profit > 0) is also true for NaN.
        double profit = Double.parseDouble(itemInfo.profit);
        if (!(profit > 0)) {
            profit = 0;
        }
        holder.onSaleView.setText(StringUtils2.formatDecimal(profit));
        // The state code must parse here too; these cases mirror the ones
        // MyOrderButtonClickListener handles.
        switch (Integer.parseInt(itemInfo.state)) {
            case 0:
                holder.deleteOrderLayout.setVisibility(View.VISIBLE);
                holder.deleteOrderView.setText("删除订单");
                break;
            case 1:
                holder.deleteOrderLayout.setVisibility(View.VISIBLE);
                holder.deleteOrderView.setText("立即评价");
                break;
            case 2:
            case 4:
            case 6:
                holder.deleteOrderLayout.setVisibility(View.VISIBLE);
                holder.deleteOrderView.setText("取消订单");
                break;
            default:
                // GONE is set explicitly because a recycled row may have been made visible for an
                // earlier order.
                holder.deleteOrderLayout.setVisibility(View.GONE);
                break;
        }
        // New listeners are attached on every bind, so they refer to this position's order and not
        // to whatever order the recycled row showed before.
        holder.deleteOrderView
                .setOnClickListener(new MyOrderButtonClickListener(this, itemInfo,
                        unratedTechs));
        convertView.setOnClickListener(new MyOrderDetailClickListener(this, itemInfo));
        return convertView;
    }

}
