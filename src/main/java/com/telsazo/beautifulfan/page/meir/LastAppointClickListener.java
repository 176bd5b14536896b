/*
 * Passes a click on a row of the last-appointment list to OrderSelectProjActivity.toggleHistory,
 * reaching the activity through the adapter. The row's position and LastAppointData are fixed when
 * the listener is built.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.LastAppointInfo;

class LastAppointClickListener implements android.view.View.OnClickListener {
    final OrderSelectProjLastAppointAdapter adapter;
    private final int position;
    private final LastAppointInfo.LastAppointData info;

    LastAppointClickListener(OrderSelectProjLastAppointAdapter adapter, int position, LastAppointInfo.LastAppointData info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The position goes along with the data so the activity can update its selection entry for
        // that row.
        adapter.activity.toggleHistory(position, info);
    }
}
