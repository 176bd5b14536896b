/*
 * Shows a paged list of reviews for one beautician and links to the evaluation screen. The paging
 * fields currentPage, totalCount and listView come from XListPage. loadData asks for 10 reviews at
 * an offset, and onMessage stores the total, replaces or extends reviews and refreshes the
 * adapter. The beautician id from the id extra is used for the request and passed on to
 * AddEvaluationActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetAllReviewReq;
import com.telsazo.beautifulfan.response.meir.ReviewItemInfo;
import com.telsazo.beautifulfan.response.meir.ReviewListInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有评价界面
 */
public class AllEvaluationActivity extends XListPage {

    /**
     * Message code for the review list reply, not a page number; every page's reply uses it.
     */
    private final int firstPage = 1;

    String teacherId;

    LayoutInflater inflater;
    EvaluationAdapter reviewAdapter;
    /**
     * Created with the activity, so it exists before the first reply; only onMessage changes it.
     */
    List<ReviewItemInfo> reviews = new ArrayList<ReviewItemInfo>();

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case firstPage:
                ReviewListInfo info = (ReviewListInfo) msg.obj;

                if (info.isSuccess()) {

                    // count is parsed only when the list is non-empty; an empty reply shows the
                    // placeholder and leaves reviews unchanged, and postStopLoading runs either way.
                    if (ListUtil.isNotEmpty(info.data.list)) {
                        // count is the server's total, stored for the paging base, and must parse
                        // as an integer.
                        totalCount = Integer.parseInt(info.data.count);

                        // Page 1 replaces the list (and a placeholder shown before); later pages append to it.
                        if (currentPage == 1) {
                            reviews.clear();
                            listView.setAdapter(reviewAdapter);
                        }

                        reviews.addAll(info.data.list);

                        refreshList();
                    } else {
                        showListPlaceholder(listView, "暂无评价");
                    }

                    postStopLoading();
                } else {
                    showToast(info.getMsg());
                    postStopLoading();
                }
                break;

        }
    }

    @Override
    public void loadData(int offset) {
        super.loadData(offset);

        GetAllReviewReq req = new GetAllReviewReq();
        req.tid = teacherId;
        req.offset = offset;
        // Fixed page size of 10; the offset comes from the paging base.
        req.count = 10;

        apiClient.getTechCommList(messageHandler, firstPage, req);
    }

    @Override
    public void initViews() {
        inflater = LayoutInflater.from(this);

        applyTitleLayout();
        setTitleText("所有评价");
        setRightText("我要评价");

        listView = (XListView) findViewById(R.id.all_evaluation_listview);

        reviewAdapter = new EvaluationAdapter(this);

        listView.setAdapter(reviewAdapter);
        // Pull-up loading starts disabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_evaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate; a missing extra leaves it null, and that null is sent as tid.
        teacherId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // resetPaging runs on every resume, including the return from AddEvaluationActivity.
        resetPaging();
    }

    @Override
    public void onRightDone(View v) {
        super.onRightDone(v);

        Intent intent = new Intent(this, AddEvaluationActivity.class);
        // AddEvaluationActivity reads the beautician from the same id extra. No order id or caller
        // name is passed, so that page just closes after a successful submit.
        intent.putExtra("id", teacherId);
        startActivity(intent);
    }

    public void refreshList() {
        // Loading stops and the page state updates before the adapter is told the data changed.
        stopLoading();
        updatePageState();
        reviewAdapter.notifyDataSetChanged();
    }
}
