/*
 * Row click handler that opens OrderFormDetailActivity for one order. It passes the order's id
 * under the "id" extra and starts the activity from the adapter's MyOrderFormActivity.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;

/**
 * 详情
 */
class MyOrderDetailClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    private final MyOrderListItemInfo item;

    MyOrderDetailClickListener(MyOrderListAdapter adapter, MyOrderListItemInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                OrderFormDetailActivity.class);
        intent.putExtra("id", item.id);
        adapter.activity.startActivity(intent);
    }
}
