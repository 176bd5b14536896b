/*
 * Click handler for an order row's action button; what it does depends on the order's state code.
 * State 0 asks to confirm deletion through DeleteOrderCallback. State 1 stores the order id on the
 * activity and opens the beautician dialog with the given list. States 2, 4 and 6 ask to confirm
 * cancellation through CancelOrderCallback, and any other state does nothing.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;

import java.util.List;

/**
 * 删除、取消或立即评价
 */
class MyOrderButtonClickListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    private final MyOrderListItemInfo item;
    private final List itemList;

    MyOrderButtonClickListener(MyOrderListAdapter adapter, MyOrderListItemInfo item, List itemList) {
        this.adapter = adapter;
        this.item = item;
        this.itemList = itemList;
    }

    @Override
    public void onClick(View v) {
        // state must be numeric text, or parseInt throws before any dialog is shown.
        switch (Integer.parseInt(item.state)) {
            case 0:
                adapter.activity.showConfirmDialog("确定删除该订单吗", new DeleteOrderCallback(this, item));
                break;
            case 1:
                adapter.activity.orderId = item.id;
                adapter.activity.showBeauticianDialog(itemList);
                break;
            case 2:
            case 4:
            case 6:
                adapter.activity.showConfirmDialog("确定取消该订单吗", new CancelOrderCallback(this, item));
                break;
            default:
                break;
        }
    }
}
