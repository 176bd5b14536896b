/*
 * Lists the user's past test records page by page. onCreate calls loadHistory, which calls
 * resetPaging. Each loadData call asks the server for 10 records of type 3 from the given offset,
 * and onMessage adds them to logItems, which back historyAdapter.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetBeautyLogReq;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo.BeautyLogItem;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class TestSkinHistoryActivity extends XListPage {

    SkinHistoryAdapter historyAdapter;

    private final int logWhat = 1;

    List<BeautyLogItem> logItems = new ArrayList<>();

    @Override
    public void initViews() {
        setTitleText("测试记录");
        listView = (XListView) findViewById(R.id.skin_history_listview);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        historyAdapter = new SkinHistoryAdapter(this);
        listView.setAdapter(historyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadHistory();
    }

    public void loadHistory() {
        resetPaging();
    }

    @Override
    public void loadData(int currentOffset) {
        super.loadData(currentOffset);
        GetBeautyLogReq req = new GetBeautyLogReq();
        req.offset = currentOffset;
        // The page size is fixed at 10 and does not use the base class pageSize.
        req.count = 10;
        req.type = 3;
        apiClient.getMyBeautyLog(messageHandler, logWhat, req);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case logWhat:
                BeautyLogInfo logInfo = (BeautyLogInfo) msg.obj;
                if (logInfo.isSuccess()) {
                    // totalCount and the list are reset only on the first page (offset 0); later
                    // pages are appended and keep the count from the first answer.
                    if (offset == 0) {
                        totalCount = Integer.parseInt(logInfo.data.count);
                        logItems.clear();
                    }
                    logItems.addAll(logInfo.data.list);
                    refreshList();
                } else {
                    // On failure the list is unchanged and the server message is shown; loading
                    // stops either way.
                    showToast(logInfo.getMsg());
                }
                postStopLoading();
                break;
        }
    }

    public void refreshList() {
        stopLoading();
        historyAdapter.notifyDataSetChanged();
    }
}
