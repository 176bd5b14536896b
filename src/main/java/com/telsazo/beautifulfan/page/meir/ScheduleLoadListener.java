/*
 * Applies a schedule-time response to TimeSelectActivity and shows the response's message as a
 * toast when the response is not a success.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.ScheduleTimeCallback;

class ScheduleLoadListener implements ScheduleTimeCallback {
    final TimeSelectActivity activity;

    ScheduleLoadListener(TimeSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScheduleTimeLoaded(ScheduleTimeListInfo scheduleTimeListInfo) {
        if (scheduleTimeListInfo.isSuccess()) {
            // A successful but empty response leaves the previous slots on screen. The list is
            // cleared and refilled in place because ScheduleTimeAdapter reads scheduleItems
            // directly.
            if (ListUtil.isNotEmpty(scheduleTimeListInfo.data)) {
                activity.scheduleItems.clear();
                activity.scheduleItems.addAll(scheduleTimeListInfo.data);
                activity.timeAdapter.notifyDataSetChanged();
            }
        } else activity.showToast(scheduleTimeListInfo.getMsg());
    }

}
