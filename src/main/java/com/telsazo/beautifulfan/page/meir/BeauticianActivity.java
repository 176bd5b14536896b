/*
 * Shows the full list of beauticians in one unpaged view. loadData builds the list request, adding
 * the time slot and day only for the two order-related callers, and sends it tagged with
 * firstPage. onMessage takes the reply, swaps in the returned list and rebuilds the adapter, and
 * ends the loading state on success or failure.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetTeacherListReq;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class BeauticianActivity extends XListPage {

	BeauticianListAdapter adapter;

	List<BeaticianInfo> beauticians = new ArrayList<BeaticianInfo>();

	/**
	 * Message code that pairs the list request in loadData with its case in onMessage; as a
	 * constant final int it can serve as a case label.
	 */
	private final int firstPage = 1;
	String fromActivity;
	String timeId;
	String day;

	@Override
	public int getLayoutId() {
		return R.layout.activity_beautician;
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {

		case firstPage:
			BeaticianListInfo info = (BeaticianListInfo) msg.obj;
			if (info.isSuccess()) {
				// The field now points to the reply's list, not the one the adapter was built
				// with, which is why refreshAdapter creates a new adapter.
				beauticians = info.data;
				refreshAdapter();
			} else {
				showToast(info.getMsg());
			}
			stopLoading();
			break;
		default:
			break;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetTeacherListReq req = new GetTeacherListReq();
		// Time slot filters only apply when opened from the order or project detail page
		if (fromActivity != null&&(fromActivity.equals(OrderActivity.class.getSimpleName())||fromActivity.equals(MeirProjDetailActivity.class.getSimpleName()))) {
			if (StringUtils2.isNotEmpty(timeId)) {
				req.time_id = timeId;
			}
			if (StringUtils2.isNotEmpty(day)) {
				req.day = day;
			}
		}

		apiClient.getTechList(messageHandler, firstPage, req);
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.meirongshi));

		listView = (XListView) findViewById(R.id.beautician_listview);
		// No offset is sent with the request, so the whole list comes in one reply and load-more
		// stays off.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		adapter = new BeauticianListAdapter(this, this, beauticians);

		listView.setAdapter(adapter);
		attachEmptyView(listView, "暂无美容师");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These extras are read before resetPaging so that loadData can see the filters.
		fromActivity = getIntent().getStringExtra("fromAc");
		timeId = getIntent().getStringExtra("time_id");
		day = getIntent().getStringExtra("day");
		resetPaging();
	}

	public void refreshAdapter() {
		adapter = new BeauticianListAdapter(this, this, beauticians);
		listView.setAdapter(adapter);
	}

}
