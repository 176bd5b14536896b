/*
 * Shows a grid of beauticians, filtered by the time slot and day passed in from the previous page.
 * onCreate reads the fromAc, time_id and day extras into fields before calling resetPaging.
 * loadData adds time_id and day to the request only when they are non-empty. onMessage replaces
 * the beauticians list with the reply data, refreshes the grid and updates the empty state. It
 * finishes the refresh and load-more states whether the request succeeded or not.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.widget.GridView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.PullRefreshPage;
import com.telsazo.beautifulfan.request.meir.GetTeacherListReq;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectBeauticianActivity extends PullRefreshPage {

	List<BeaticianInfo> beauticians = new ArrayList<BeaticianInfo>();
	BeauticianAdapter beauticianAdapter;
	private final int beauticianListWhat = 1;

	// 从上一个页面带过来的参数
	String timeId, day;
	String fromAc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		fromAc = getIntent().getStringExtra("fromAc");
		timeId = getIntent().getStringExtra("time_id");
		day = getIntent().getStringExtra("day");

		resetPaging();

	}

	public void refreshList() {
		onRefresh();
		beauticianAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMessage(Message message) {
		super.onMessage(message);
		switch (message.what) {
			case beauticianListWhat:
				BeaticianListInfo beauticianListInfo = (BeaticianListInfo) message.obj;
				if (beauticianListInfo.isSuccess()) {
					// The reference is replaced by the response data instead of being refilled,
					// and the same data decides the empty state.
					beauticians = beauticianListInfo.data;
					refreshList();
					updateEmptyState(beauticianListInfo.data);
				} else {
					showToast(beauticianListInfo.getMsg());
				}
				// Both completion calls run after success and failure alike.
				postRefresh(refreshLayout);
				postLoadMore();
				break;

			default:
				break;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetTeacherListReq getTeacherListReq=new GetTeacherListReq();
		// A null or empty extra leaves that request field unset, so the request is sent without
		// it.
		if (StringUtils2.isNotEmpty(timeId)) {
			getTeacherListReq.time_id=timeId;
		}
		if (StringUtils2.isNotEmpty(day)) {
			getTeacherListReq.day=day;
		}
		apiClient.getTechList(messageHandler,beauticianListWhat,getTeacherListReq);
	}

	@Override
	public void initViews() {
		setTitleText("选择美容师");
		gridView = (GridView) findViewById(R.id.content_view);
		beauticianAdapter = new BeauticianAdapter(this, this);
		gridView.setAdapter(beauticianAdapter);
		setEmptyText("暂无可约美容师");
		imageLoader.setDefaultImage(R.color.white);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_beautician;
	}
}
