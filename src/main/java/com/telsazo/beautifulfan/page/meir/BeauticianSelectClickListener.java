/*
 * Opens the beautician picker for one time slot. ScheduleTimeAdapter attaches it only to slots
 * that are neither expired nor available, and the picker's result comes back to that activity
 * under request code 1.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class BeauticianSelectClickListener implements View.OnClickListener {
    final ScheduleTimeAdapter adapter;
    private final ScheduleTimeListInfo.ScheduleTimeItemInfo item;

    BeauticianSelectClickListener(ScheduleTimeAdapter adapter, ScheduleTimeListInfo.ScheduleTimeItemInfo item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SelectBeauticianActivity.class);
        intent.putExtra("fromAc", adapter.activity.getClass().getSimpleName());
        intent.putExtra("time_id", item.id);
        // The day extra is added only when StringUtils2.isNotEmpty accepts selectedDay, so
        // otherwise the picker gets just the caller name and the slot id.
        if (StringUtils2.isNotEmpty(adapter.activity.selectedDay)) {
            intent.putExtra("day", adapter.activity.selectedDay);
        }
        adapter.activity.startActivityForResult(intent, 1);
    }
}
