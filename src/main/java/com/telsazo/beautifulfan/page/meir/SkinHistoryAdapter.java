/*
 * Shows the saved skin readings from TestSkinHistoryActivity.logItems, one row per entry. Each row
 * has the value as a percentage and an icon for the body part. Rows are inflated from the
 * application context and reused through convertView.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class SkinHistoryAdapter extends BaseAdapter {
    final TestSkinHistoryActivity activity;

    SkinHistoryAdapter(TestSkinHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.logItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.logItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.skin_history_item_view, null);
        BeautyLogInfo.BeautyLogItem item = (BeautyLogInfo.BeautyLogItem) getItem(position);
        ImageView partImg = (ImageView) convertView.findViewById(R.id.skin_hist_partIv);
        TextView timeTv = (TextView) convertView.findViewById(R.id.skin_hist_waterTv);
        // A percent sign is appended to the value before it fills the test_water format string, so
        // a value of 42 fills the placeholder with "42%".
        timeTv.setText(String.format(activity.getString(R.string.test_water), item.value + "%"));
        // part is stored as numeric text. The codes 1, 2 and 3 are those SkinTypeCheckedListener
        // assigns for the eye, face and hand choices, and an empty part or any other number leaves
        // the image as it is.
        if (StringUtils2.isNotEmpty(item.part)) {
            switch (Integer.parseInt(item.part)) {
                case 1:
                    partImg.setImageResource(R.drawable.eye_nomal);
                    break;

                case 2:
                    partImg.setImageResource(R.drawable.face_nomal);
                    break;

                case 3:
                    partImg.setImageResource(R.drawable.hand_nomal);
                    break;
            }
        }
        return convertView;
    }
}
