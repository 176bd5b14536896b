/*
 * Maps the four day radio buttons of TimeSelectActivity to selectDay indexes 0 to 3 in the order
 * listed, ignoring any other checked id.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.RadioGroup;

import com.telsazo.beautifulfan.R;

class TimeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final TimeSelectActivity activity;

    TimeRadioListener(TimeSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.order_time_todayBg:
                // The index comes from the button id, not from its position, so reordering the
                // buttons in the layout does not change which day each one selects.
                activity.selectDay(0);
                break;

            case R.id.order_time_tommrBg:
                activity.selectDay(1);
                break;

            case R.id.order_time_htBg:
                activity.selectDay(2);
                break;

            case R.id.order_time_fouthdBg:
                activity.selectDay(3);
                break;

            default:
                break;
        }
    }
}
