/*
 * Pages through rush-sale services in a grid using the paging fields and helpers of
 * PullRefreshPage. The first page's reply also stores the server's current time, and later pages
 * append to the list. onCreate starts paging and schedules a CountdownTask on a Timer every
 * second; onDestroy cancels the Timer.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.PullRefreshPage;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.meir.MeirProjRushListInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjRushListInfo.MeirProjRushListItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeirProjectMsActivity extends PullRefreshPage {

    MeirProjRushAdapter msAdapter;
    List<MeirProjRushListItemInfo> items = new ArrayList<>();
    private final int projectListMsg = 1;
    /**
     * Server time from the offset-0 reply; later pages leave it unchanged.
     */
    String nowTime;
    GridView rushGridView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meir_project_ms;
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case projectListMsg:
                MeirProjRushListInfo info = (MeirProjRushListInfo) msg.obj;
                if (info.isSuccess()) {
                    if (offset == 0) {
                        totalCount = Integer.parseInt(info.data.count);
                        nowTime = info.data.now_time;
                        items.clear();
                    }
                    items.addAll(info.data.list);
                    refreshList();
                    updateEmptyState(info.data.list);
                } else {
                    showToast(info.getMsg());
                }
                postRefresh(refreshLayout);
                postLoadMore();
                break;
        }
    }

    public void refreshList() {
        onRefresh();
        msAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.ms_proj));
        rushGridView = (GridView) findViewById(R.id.content_view);
        msAdapter = new MeirProjRushAdapter(this, this);
        rushGridView.setAdapter(msAdapter);
        setEmptyText("暂无秒杀项目");
        imageLoader.setDefaultImage(R.color.white);
    }

    @Override
    public void loadData(int offset) {
        super.loadData(offset);
        GetMeirProjListReq req = new GetMeirProjListReq();
        req.offset = offset;
        apiClient.getRushList(messageHandler, projectListMsg, req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshTask = new CountdownTask(this);
        resetPaging();
        // ticks once per second
        refreshTimer.schedule(refreshTask, 1000, 1000);
    }

    private TimerTask refreshTask;
    private Timer refreshTimer = new Timer();
    Handler handler = new CountdownHandler(this);

    @Override
    protected void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }
}
