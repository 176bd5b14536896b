/*
 * Shows the user's coin records in an ExpandableListView, grouped under string keys, with a header
 * showing the avatar, nickname and coin balance. The header also has an underlined rule link that
 * opens CommonDocActivity with type 1. loadData requests pages of 5. Each reply is merged into
 * groupedItems, whose keys keep their first-seen order. groupKeys is then rebuilt from that map
 * and every group is expanded.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.PullRefreshPage;
import com.telsazo.beautifulfan.request.meir.GetMlbReq;
import com.telsazo.beautifulfan.response.meir.MlbInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeilbActivity extends PullRefreshPage {

    TextView coinText, ruleText, nameText;
    ExpandableListView expandableListView;
    MeilbExpandableAdapter adapter;
    ImageView headImage;
    UserInfo userInfo;
    private final int PAGE_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageSize is set before resetPaging, and loadData sends it as the request count.
        pageSize = 5;
        resetPaging();
    }

    @Override
    public void initViews() {
        userInfo = loginSession.getUserInfo();
        setTitleText(getString(R.string.my_mb_jl));
        expandableListView = (ExpandableListView) findViewById(R.id.mlb_expandableListView);
        View topView = LayoutInflater.from(this).inflate(R.layout.mlb_topview, null);

        headImage = (ImageView) topView.findViewById(R.id.mlb_top_headimg);
        nameText = (TextView) topView.findViewById(R.id.mlb_top_nameTv);
        coinText = (TextView) topView.findViewById(R.id.mlb_top_mlbTv);
        ruleText = (TextView) topView.findViewById(R.id.mlb_top_rule);
        expandableListView.addHeaderView(topView);

        // setFlags replaces all paint flags with underline only, so anti-aliasing has to be turned
        // back on in the next line.
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ruleText.getPaint().setAntiAlias(true);
        ruleText.setOnClickListener(this);

        // Passing null removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new MeilbGroupClickListener(this));

        if (userInfo != null) {
            if (StringUtils2.isNotEmpty(userInfo.image))
                imageLoader.displayImage(userInfo.image, headImage);
            nameText.setText(userInfo.nickname);
        }
        // The balance shows 0 until the first page's reply supplies the real value.
        coinText.setText("美丽币：" + "0");

        adapter = new MeilbExpandableAdapter(this, this);
        expandableListView.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mlb;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mlb_top_rule: {
                Intent it = new Intent(this, CommonDocActivity.class);
                it.putExtra("type", 1);
                startActivity(it);
                break;
            }

        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case PAGE_TYPE:
                MlbInfo r = (MlbInfo) msg.obj;
                if (r.isSuccess()) {
                    // Only the first page sets the balance and total and clears the groups; later
                    // pages merge into what is already there.
                    if (offset == 0) {
                        coinText.setText("美丽币：" + r.data.coin);
                        totalCount = Integer.parseInt(r.data.count);
                        groupedItems.clear();
                    }
                    if (r.data.list != null) {
                        // A date key already present gets the new items appended to its list.
                        for (Map.Entry<String, List<MlbInfo.MlbItemInfo>> entry : r.data.list.entrySet()) {
                            if (groupedItems.containsKey(entry.getKey())) groupedItems.get(entry.getKey()).addAll(entry.getValue());
                            else groupedItems.put(entry.getKey(), entry.getValue());
                        }
                        // populateGroups adds every map key again, so the old keys must be cleared
                        // first. For example, with keys A and B, a page adding C gives A, B, C
                        // rather than A, B, A, B, C.
                        groupKeys.clear();
                        populateGroups();
                    }
                } else {
                    showToast(r.getMsg());
                }
                // Both calls run after success and failure alike, so the refresh and load-more
                // indicators stop after every reply.
                postRefresh(refreshLayout);
                postLoadMore();
                break;

        }
    }


    @Override
    public void loadData(int page) {
        super.loadData(page);
        GetMlbReq req = new GetMlbReq();
        req.offset = page;
        req.count = pageSize;
        apiClient.getMyCoinLog(messageHandler, PAGE_TYPE, req);
    }


    /**
     * LinkedHashMap keeps insertion order, so a key that appears again on a later page keeps its
     * first position and the groups stay in the order they arrived.
     */
    LinkedHashMap<String, List<MlbInfo.MlbItemInfo>> groupedItems = new LinkedHashMap<String, List<MlbInfo.MlbItemInfo>>();
    List<String> groupKeys = new ArrayList<String>();

    /** Expandable listView */
    public void populateGroups() {
        for (Map.Entry<String, List<MlbInfo.MlbItemInfo>> listEntry : groupedItems.entrySet()) {
            String dateKey = listEntry.getKey();
            listEntry.getValue();
            groupKeys.add(dateKey);
        }
        onRefresh();
        adapter.notifyDataSetChanged();
        int count = groupKeys.size();
        // Groups are expanded after notifyDataSetChanged so that the adapter already reports the
        // new group count.
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
    }
}
