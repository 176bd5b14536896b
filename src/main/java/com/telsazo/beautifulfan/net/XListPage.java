/*
 * Activity base that pages an XListView and is itself the list's listener. A refresh resets
 * paging, and a load-more requests the next page by offset. The subclass overrides loadData, sets
 * totalCount from the response, and calls updatePageState. It then calls postStopLoading so the
 * indicators close after 200 ms.
 */
package com.telsazo.beautifulfan.net;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.beautifulfan.widget.XListViewListener;

public abstract class XListPage extends BaseActivity implements XListViewListener {
    public int pageSize = 10;
    public int currentPage = 1;
    public XListView listView;
    public int totalCount;
    public int pageCount;
    public int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The label is white, 17 (scaled pixels by default), padded 5 dp horizontally and 2 dp
     * vertically, with an 8 dp left margin. Its LinearLayout params mean the parent must be a
     * LinearLayout for the margin to apply.
     */
    public TextView createTextView(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(17);
        textView.setTextColor(0xffffffff);
        int horizontalPadding = dpToPx(5);
        int verticalPadding = dpToPx(2);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = dpToPx(8);
        layoutParams.setMargins(margin, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    public void postStopLoading() {
        // This runs stopLoading on the inherited handler after 200 ms instead of at once.
        handler.postDelayed(new XListRefreshRunnable(this), 200);
    }

    public void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    public void updatePageState() {
        // This is a ceiling division: 35 items with pageSize 10 give 4 pages. Load-more is enabled
        // only while currentPage is below that count.
        pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
        if (currentPage < pageCount) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onRefresh() {
        // The global loading display is turned off, presumably because the list shows its own pull
        // indicator.
        apiClient.setShowLoading(false);
        resetPaging();
    }

    @Override
    public void onLoadMore() {
        // The offset is the page number times pageSize: currentPage 1 gives offset 10, the second
        // page. currentPage increments even when no load is issued.
        if (currentPage <= pageCount) {
            apiClient.setShowLoading(false);
            offset = currentPage * pageSize;
            loadData(offset);
        }
        currentPage++;
    }

    /**
     * The totals are cleared so updatePageState recomputes from the new response; offset 0
     * requests the first page.
     */
    public void resetPaging() {
        currentPage = 1;
        offset = 0;
        totalCount = 0;
        pageCount = 0;
        loadData(offset);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Empty by default; subclasses override it to fetch the page that starts at offset.
     */
    public void loadData(int offset) {

    }


}
