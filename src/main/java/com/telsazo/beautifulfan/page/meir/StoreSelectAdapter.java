/*
 * Lists nearby stores from StoreSelectActivity.storeList and acts as the one click listener for
 * every row, finding the clicked store through the view's tag. A click saves the choice in one of
 * two ways, depending on which screen opened the picker, and then finishes the activity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class StoreSelectAdapter extends BaseAdapter implements View.OnClickListener {
    final StoreSelectActivity activity;
    private LayoutInflater inflater;

    public StoreSelectAdapter(StoreSelectActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.storeList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.storeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.store_select_item, null);
        NearStoreListInfo.NearStoreItemInfo item = (NearStoreListInfo.NearStoreItemInfo) getItem(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.cs_name_view);
        TextView distanceView = (TextView) convertView.findViewById(R.id.cs_distance_view);
        TextView addressView = (TextView) convertView.findViewById(R.id.cs_address_view);
        nameView.setText(item.title);
        // The distance is shown as given with a km suffix, so 1.2 becomes "1.2km".
        distanceView.setText(item.distance + "km");
        addressView.setText(item.addr);
        // The tag carries the row's current item for onClick to read back. It is reset on every
        // bind because rows are recycled.
        convertView.setTag(item);
        convertView.setBackgroundResource(R.drawable.list_selector_bg);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        NearStoreListInfo.NearStoreItemInfo item = (NearStoreListInfo.NearStoreItemInfo) v.getTag();
        // When the picker was opened from MainActivity, picking the store already in use only
        // clears the changed flag; any other store is saved and the flag is set.
        if (activity.fromActivity != null && activity.fromActivity.equals(MainActivity.class.getSimpleName())) {
            if (StringUtils2.isNotEmpty(activity.app.getSid()) && item.id.equals(activity.app.getSid())) {
                activity.app.setStoreChanged(false);
            } else {
                activity.loginSession.saveStore(item.id, item.nick);
                activity.app.setStoreChanged(true);
            }
        } else {
            // For any other caller, including a null fromActivity, the store is saved and user
            // info is requested; LoginSuccessCallback then opens MainActivity.
            activity.loginSession.saveStore(item.id, item.nick);
            activity.userInfoFetcher.requestUserInfo(activity.apiClient, new LoginSuccessCallback(this));
        }
        // finish runs at once in both paths, without waiting for the user info response.
        activity.finish();
    }
}
