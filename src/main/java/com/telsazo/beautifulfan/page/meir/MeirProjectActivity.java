/*
 * Lists beauty services in a paged grid filtered by category tabs. onCreate requests the
 * categories. The reply builds one tab per category, selects the first and calls resetPaging, and
 * loadData sends the selected category with each page request. A reply for offset 0 replaces the
 * list and total count, and later pages append to it. Tapping a tab changes the category and
 * resets paging again.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.PullRefreshPage;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo.MeirProjListItemInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo;
import com.telsazo.beautifulfan.response.meir.ServiceCategoryListInfo.ServiceCategoryInfo;
import com.telsazo.beautifulfan.share.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class MeirProjectActivity extends PullRefreshPage {

    MeirProjAdapter projectAdapter;
    List<MeirProjListItemInfo> items = new ArrayList<>();
    LinearLayout tabLayout;

    /**
     * loadData sends requestCategory, while selectedCategory drives which tab is highlighted;
     * every change sets both together.
     */
    private String requestCategory;
    private String selectedCategory;

    private final int serviceCategoryMsg = 2;
    private final int projectListMsg = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meir_project;
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case projectListMsg:
                MeirProjListInfo info = (MeirProjListInfo) msg.obj;
                if (info.isSuccess()) {
                    if (offset == 0) {
                        // Throws if count is not a decimal string.
                        totalCount = Integer.parseInt(info.data.count);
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
            case serviceCategoryMsg:
                ServiceCategoryListInfo categoryInfo = (ServiceCategoryListInfo) msg.obj;
                if (categoryInfo.isSuccess()) {
                    addTabs(categoryInfo.data);
                } else {
                    showToast(categoryInfo.getMsg());
                }
                break;
        }
    }

    /**
     * For example, a 1080px screen with 3 tabs gives (1080-2)/3 = 359px each; with 5 tabs each
     * gets (1080-3)*0.25 = 269px, so only four fit across. The view's params must be
     * LinearLayout.LayoutParams.
     */
    private void setTabWidth(View tabView, int count) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        // up to four tabs share the screen width, separated by 1px lines
        if (count < 4) {
            params.width = (getScreenWidth() - (count - 1)) / count;
        } else {
            params.width = (int) ((getScreenWidth() - 3) * 0.25);
        }
        tabView.setLayoutParams(params);
    }

    /**
     * An empty list returns before any tab or list request is made. Each tab's tag holds its
     * category id, which onClick reads.
     */
    private void addTabs(List<ServiceCategoryInfo> tabs) {
        if (tabs.size() > 0) {
            selectedCategory = tabs.get(0).id;
            requestCategory = selectedCategory;
            resetPaging();
        } else {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = LayoutInflater.from(this).inflate(
                    R.layout.tab_item, null);
            TextView tabTv = (TextView) tabView.findViewById(R.id.tab_item_tv);
            FontUtil.applyTypeface(tabTv);
            tabTv.setText(tabs.get(i).title);
            tabView.setSelected(tabs.get(i).id.equals(selectedCategory));
            tabView.setTag(tabs.get(i).id);
            tabView.setOnClickListener(this);
            setTabWidth(tabTv, tabs.size());
            tabLayout.addView(tabView);
            // Separators follow only the first three tabs and never the last one, matching the
            // pixels reserved in setTabWidth.
            if (i < 3 && i < tabs.size() - 1) {
                View line = LayoutInflater.from(this).inflate(R.layout.tab_item_line, null);
                tabLayout.addView(line);
            }
        }
    }

    /**
     * Calls onRefresh before notifying the adapter that the list changed.
     */
    public void refreshList() {
        onRefresh();
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.meir_proj));
        gridView = (GridView) findViewById(R.id.content_view);
        tabLayout = (LinearLayout) findViewById(R.id.tab);
        projectAdapter = new MeirProjAdapter(this, this);
        gridView.setAdapter(projectAdapter);
        setEmptyText("暂无项目");
        imageLoader.setDefaultImage(R.color.white);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getTag() instanceof String) {
            String categoryId = (String) v.getTag();
            selectCategory(categoryId);
        }
    }

    @Override
    public void loadData(int offset) {
        super.loadData(offset);
        GetMeirProjListReq req = new GetMeirProjListReq();
        req.offset = offset;
        req.category = requestCategory;
        apiClient.getServiceList(messageHandler, projectListMsg, req);
    }

    private void requestCategories() {
        apiClient.getServiceCategories(messageHandler, serviceCategoryMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCategories();
    }

    /**
     * Tapping the tab already selected does nothing. Separators are skipped by the null-tag check
     * while highlights are updated.
     */
    public void selectCategory(String target) {
        if (target.equals(selectedCategory))
            return;
        selectedCategory = target;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            if (tab.getTag() != null)
                tab.setSelected(tab.getTag().equals(selectedCategory));
        }
        requestCategory = selectedCategory;
        resetPaging();
    }
}
