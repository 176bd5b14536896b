/*
 * Holds the view references of one order list row. MyOrderListAdapter fills it once after
 * inflating the row and keeps it as the row's tag so the row can be reused.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyOrderViewHolder {
    TextView mrsNameView;
    LinearLayout projectLayout;
    TextView orderTimeView;
    TextView totalPriceView;
    TextView onSaleView;
    TextView stateView;
    View deleteOrderLayout;
    TextView deleteOrderView;
    final MyOrderFormActivity activity;

    MyOrderViewHolder(MyOrderFormActivity activity) {
        this.activity = activity;
    }
}
