/*
 * Shows a paged list of projects on top of XListPage. onCreate calls resetPaging, loadData sends a
 * request with the given offset and the fixed category, and onMessage merges each reply into
 * projList. After each reply, refreshUi updates the paging state and notifies ProjMsAdapter. The
 * list view is built in initViews with pull-to-load turned off and an empty view attached.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ProjMsActivity extends XListPage {

	List<ProjMsListInfo.ProjMsListItemInfo> projList = new ArrayList<>();
	ProjMsAdapter projAdapter;

	private final int projListWhat = 1;
	private String category = "0"; // 默认为0

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetPaging();
	}

	public void refreshUi() {
		updatePageState();
		projAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMessage(Message message) {
		super.onMessage(message);
		switch (message.what) {
			case projListWhat:
				ProjMsListInfo projListInfo = (ProjMsListInfo) message.obj;
				if (projListInfo.isSuccess()) {
					// Offset 0 is a fresh load, so the total is reset from the server and old items
					// are dropped. Later pages append. Integer.parseInt throws if count is not
					// numeric.
					if (offset == 0) {
						totalCount = Integer.parseInt(projListInfo.data.count);
						projList.clear();
					}
					projList.addAll(projListInfo.data.list);
					refreshUi();

				} else {
					showToast(projListInfo.getMsg());
				}
				// This runs after both success and failure, so the list's loading state ends
				// either way.
				postStopLoading();
				break;

			default:
				break;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetMeirProjListReq req = new GetMeirProjListReq();
		// The offset comes from the paging base class and the category stays 0, so every page asks
		// for the same category.
		req.offset = offset;
		req.category = category;
		apiClient.getBeautyList(messageHandler, projListWhat, req);
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.meirong));
		listView = (XListView) findViewById(R.id.beautician_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		projAdapter = new ProjMsAdapter(this, this);
		listView.setAdapter(projAdapter);
		attachEmptyView(listView, "暂无项目");
		imageLoader.setDefaultBitmap(null);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_proj_ms;
	}

}
