/*
 * Handles a tap on one time slot of the schedule screen. An expired or booked slot only shows a
 * toast. A free slot is stored as the activity's timeId, and then the tap either starts a quick
 * order or returns the choice to the caller. The quick path opens OrderActivity with the
 * beautician, service ids and titles from quickInfo. The other path acts only when the screen was
 * opened from OrderFragment or OrderActivity; it then sets a result and finishes.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.circle.OrderFragment;
import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;

import java.io.Serializable;

class ScheduleTimeClickListener implements View.OnClickListener {
    final ScheduleTimeAdapter owner;

	private final ScheduleTimeListInfo.ScheduleTimeItemInfo timeItem;
	private final String timeText;

	ScheduleTimeClickListener(ScheduleTimeAdapter owner, ScheduleTimeListInfo.ScheduleTimeItemInfo timeItem, String s) {
        this.owner = owner;
        this.timeItem = timeItem;
		this.timeText = s;
	}

	@Override
	public void onClick(View v) {
		// Expiry is checked first, so a slot that is both expired and booked gets the expiry
		// message.
		if (this.timeItem.time_out) {
            owner.activity.showToast("该时段已过期，请选择其他时间");
			return;
		}
		if (!this.timeItem.avaliable) {
            this.owner.activity.showToast("该时段已被预约，请选择其他时间");
		} else {
            // timeId is set before either branch reads it, and stays set even when neither branch
            // below runs.
            this.owner.activity.timeId = this.timeItem.id;

            if(this.owner.activity.isQuick){
                Intent intent = new Intent(this.owner.activity, OrderActivity.class);
                intent.putExtra("js", this.owner.activity.quickInfo.getBeautician());
                intent.putExtra("service_id", (Serializable) this.owner.activity.quickInfo.getServiceIds());
                intent.putExtra("service_title", (Serializable) this.owner.activity.quickInfo.getServiceTitles());
                intent.putExtra("time_id", this.owner.activity.timeId);
                // The activity's dateText and this slot's text are joined with two spaces.
                intent.putExtra("time_str", this.owner.activity.dateText + "  " + timeText);
                intent.putExtra("day", this.owner.activity.selectedDay);
                // The quick path always sends orderType 2 and isquick true.
                intent.putExtra("orderType", 2);
                intent.putExtra("isquick", true);
                this.owner.activity.startActivity(intent);
            }else {
                // fromActivity is compared with the simple class names of OrderFragment and
                // OrderActivity. A null or any other caller leaves the screen open with nothing
                // returned.
                if (this.owner.activity.fromActivity != null
                        && (this.owner.activity.fromActivity.equals(OrderFragment.class.getSimpleName()) || this.owner.activity.fromActivity
                                .equals(OrderActivity.class.getSimpleName()))) {
                    // This intent only carries the result for setResult; it is not started.
                    Intent intent = new Intent(this.owner.activity, MainActivity.class);

                    intent.putExtra("time_id", this.owner.activity.timeId);
                    intent.putExtra("time_str", this.owner.activity.dateText + "  " + timeText);
                    intent.putExtra("day", this.owner.activity.selectedDay);
                    // "js" is only added when a beautician was picked on this screen.
                    if (this.owner.activity.beautician != null) {
                        intent.putExtra("js", this.owner.activity.beautician);
                    }
                    this.owner.activity.setResult(Activity.RESULT_OK, intent);
                    this.owner.activity.finish();
                }
            }
		}
	}
}
