/*
 * Confirmation callback for cancelling one order. The primary action closes the activity's shared
 * confirm dialog and then asks the activity to cancel this order by its id. The secondary action
 * only closes the dialog.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.listener.ActionListener;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;

class CancelOrderCallback implements ActionListener {
    final MyOrderButtonClickListener listener;
    private final MyOrderListItemInfo item;

    CancelOrderCallback(MyOrderButtonClickListener listener, MyOrderListItemInfo item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onPrimary() {
        listener.adapter.activity.confirmDialog.dismiss();
        listener.adapter.activity.cancelOrder(item.id);
    }

    @Override
    public void onSecondary() {
        listener.adapter.activity.confirmDialog.dismiss();
    }
}
