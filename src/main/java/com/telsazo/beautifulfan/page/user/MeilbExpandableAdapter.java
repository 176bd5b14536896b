/*
 * Feeds an ExpandableListView from two structures on MeilbActivity: groupKeys, an ordered list of
 * group titles, and groupedItems, a map from each title to its child records. A group row shows
 * its title. A child row shows the record's title and its num with a sign chosen from its type.
 * The adapter keeps no copy of the data, so each call reads the activity's current fields, and the
 * list must be notified after those fields change.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.meir.MlbInfo.MlbItemInfo;

import java.util.List;

/**
 * 列表适配器
 */
class MeilbExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Source of groupKeys and groupedItems, read on every call rather than cached.
     */
    final MeilbActivity activity;
    private Context context;

    public MeilbExpandableAdapter(MeilbActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are looked up by group title, so every title in groupKeys needs a non-null
        // list in groupedItems, or this and getChildrenCount throw.
        String month = activity.groupKeys.get(groupPosition);
        List<MlbItemInfo> items = activity.groupedItems.get(month);
        return items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        MlbItemInfo item = (MlbItemInfo) getChild(groupPosition, childPosition);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row when one is given; otherwise it inflates the child layout with no
        // parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mlb_item_child, null);
        }
        TextView jlName = (TextView) convertView
                .findViewById(R.id.mlb_jl_name);
        TextView jlScore = (TextView) convertView
                .findViewById(R.id.mlb_jl_score);
        String symbol = "";
        // type must be numeric text or parseInt throws NumberFormatException. Type 1 gives "+",
        // type 2 gives "-", and any other value gives no sign; for example, type "2" with num 15
        // shows "-15".
        switch (Integer.parseInt(item.type)) {
            case 1:
                symbol = "+";
                break;
            case 2:
                symbol = "-";
                break;
            default:
                break;
        }
        jlName.setText(item.title);
        jlScore.setText(symbol + item.num);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String month = activity.groupKeys.get(groupPosition);
        List<MlbItemInfo> items = activity.groupedItems.get(month);
        return items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group objects are the title strings themselves, which getGroupView casts back to String.
        return activity.groupKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String month = (String) getGroup(groupPosition);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled group rows are reused and only their title text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mlb_item_group, null);
        }
        TextView mlbGroup = (TextView) convertView
                .findViewById(R.id.mlb_group_name);
        mlbGroup.setText(month);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
