/*
 * Shows the user's push message log in a pull-to-refresh list with paging from the bottom turned
 * off. onCreate and, when the user is logged in, onResume both call loadMessages, which resets
 * paging. loadData requests one page at the given offset. onMessage clears the list on offset 0,
 * appends the page and stops the loading indicator.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetMsgReq;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.response.meir.MsgListInfo.MsgListItemInfo;
import com.telsazo.beautifulfan.widget.XListView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends XListPage {
    MsgListAdapter msgAdapter;
    LayoutInflater inflater;
    List<MsgListItemInfo> messages = new ArrayList<>();
    private final int msgListMsg = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case msgListMsg:
                MsgListInfo response = (MsgListInfo) msg.obj;
                if (response.isSuccess()) {
                    if (offset == 0) {
                        // Throws if the server count is not a decimal string.
                        totalCount = Integer.parseInt(response.data.count);
                        messages.clear();
                    }
                    messages.addAll(response.data.list);
                    refreshMessages();
                } else {
                    showToast(response.getMsg());
                }
                postStopLoading();
                break;
        }
    }

    @Override
    public void loadData(int offset) {
        super.loadData(offset);
        GetMsgReq req = new GetMsgReq();
        req.offset = offset;
        apiClient.getMyPushLog(messageHandler, msgListMsg, req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (app.isLoggedIn()) {
            loadMessages();
        }
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.information));
        listView = (XListView) findViewById(R.id.msg_listview);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        msgAdapter = new MsgListAdapter(this);
        listView.setAdapter(msgAdapter);
        attachEmptyView(listView, "暂无消息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        loadMessages();
    }

    public void loadMessages() {
        resetPaging();
    }

    public void refreshMessages() {
        updatePageState();
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * Scales the view from 0.92 back to 1 on both axes together over 500 ms, giving a single
     * pulse.
     */
    void animatePulse(TextView target) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(target, "scaleX",
                new float[]{0.92f, 1f}).setDuration(500);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(target, "scaleY",
                new float[]{0.92f, 1f}).setDuration(500);

        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.setDuration(500);
        pulseAnimatorSet.setTarget(target);
        pulseAnimatorSet.playTogether(xAnimator, yAnimator);
        pulseAnimatorSet.start();
    }
}
