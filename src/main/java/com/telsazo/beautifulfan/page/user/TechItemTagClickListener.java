/*
 * Click handler for a beautician entry. It opens AddTagActivity with the beautician's tid and
 * name, plus the order id stored on the adapter's activity, then closes the beautician dialog. The
 * order id is read at click time, so it is whatever value the activity last stored.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.AddTagActivity;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListTechItem;

class TechItemTagClickListener implements View.OnClickListener {
    final BeauticianAdapter adapter;
    private final MyOrderListTechItem techItem;

    TechItemTagClickListener(BeauticianAdapter adapter, MyOrderListTechItem techItem) {
        this.adapter = adapter;
        this.techItem = techItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                AddTagActivity.class);
        intent.putExtra("id", techItem.tid);
        intent.putExtra("name", techItem.tech_name);
        intent.putExtra("orderId", adapter.activity.orderId);
        adapter.activity.startActivity(intent);
        adapter.activity.dismissBeauticianDialog();
    }
}
