/*
 * Lists the time slots held in TimeSelectActivity.scheduleItems, reading the activity's list
 * directly, so refilling that list and calling notifyDataSetChanged is enough to redraw. Each row
 * shows the slot's start and end time and one of three states. A click on the whole row goes to
 * ScheduleTimeClickListener, and only full slots get a visible link that opens the beautician
 * picker.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;

class ScheduleTimeAdapter extends BaseAdapter {
    LayoutInflater inflater;
    final TimeSelectActivity activity;

    public ScheduleTimeAdapter(TimeSelectActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.scheduleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.scheduleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a slot across a refill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every branch below sets the state text, its colour, and the link's
        // visibility and clickability instead of relying on the inflated defaults.
        if (convertView == null) convertView = inflater.inflate(R.layout.schedule_time_item_window, null);
        ScheduleTimeListInfo.ScheduleTimeItemInfo item = (ScheduleTimeListInfo.ScheduleTimeItemInfo) getItem(position);
        TextView titleTv = (TextView) convertView.findViewById(R.id.schedule_time_titleTv);
        TextView stateTv = (TextView) convertView.findViewById(R.id.schedule_time_stateTv);
        TextView changeBeauticianTv = (TextView) convertView.findViewById(R.id.schedule_time_changeTeacher_Tv);

        // A slot from 10:00 to 11:00 gets the title "10:00~11:00", which is also handed to the
        // row's click listener.
        String title = item.start_time + "~" + item.end_time;
        titleTv.setText(title);
        // Expiry is checked first, so an expired slot shows the expired state even when avaliable
        // is true.
        if (item.time_out) {
            stateTv.setText("过期");
            stateTv.setTextColor(activity.getResources().getColor(R.color.text_bg_grey));
            changeBeauticianTv.setVisibility(View.INVISIBLE);
            changeBeauticianTv.setClickable(false);
        } else {
            if (item.avaliable) {
                stateTv.setText("可约");
                stateTv.setTextColor(activity.getResources().getColor(R.color.redtop));
                changeBeauticianTv.setVisibility(View.INVISIBLE);
                changeBeauticianTv.setClickable(false);
            } else {
                stateTv.setText("满约");
                stateTv.setTextColor(activity.getResources().getColor(R.color.text_bg_gray));
                changeBeauticianTv.setVisibility(View.VISIBLE);
                changeBeauticianTv.setClickable(true);
                changeBeauticianTv.setOnClickListener(new BeauticianSelectClickListener(this, item));
            }
        }
        // A new listener is made on every bind, so it holds the item now shown in the recycled
        // row.
        convertView.setOnClickListener(new ScheduleTimeClickListener(this, item, title));
        return convertView;
    }

}
