/*
 * Lets the user pick services from two sections of one list, their last appointments and the
 * recommended projects, and returns the picked ids and titles to the caller. initViews builds a
 * SectionAdapter with a title row and an adapter for each section. onRefresh starts both requests,
 * and onMessage fills each list and resets that section's per-position selection flags. The toggle
 * methods flip a flag and add to or remove from the shared selectedIds and selectedTitles lists,
 * which onRightDone returns as RESULT_OK extras.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.meir.LastAppointInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;
import com.telsazo.beautifulfan.share.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.lorrenia.android.widget.SectionAdapter;

public class OrderSelectProjActivity extends BaseActivity {

	ListView listView;

	SectionAdapter sectionAdapter;
	OrderSelectProjLastAppointAdapter historyAdapter;
	OrderSelectProjAdapter projListAdapter;

	private final int historyWhat = 1;
	private final int projListWhat = 2;

	List<LastAppointInfo.LastAppointData> historyList = new ArrayList<>();
	List<MeirProjListInfo.MeirProjListItemInfo> projList = new ArrayList<>();

	HashMap<Integer, Boolean> historySelectedMap;// 最后一次预约
	HashMap<Integer, Boolean> projSelectedMap; // 推荐项目的选中状态

	private int selectedCount; // 选中的数量
	List<String> selectedIds; // 选中的id
	List<String> selectedTitles;

	/**
	 * historySelectedMap must already hold a flag for pos, put there by resetHistorySelection; get
	 * returns null for a missing entry and unboxing it throws. Selecting adds to the shared id and
	 * title lists, and deselecting removes from them.
	 */
	void toggleHistory(int pos, final LastAppointInfo.LastAppointData history) {
		boolean selected = historySelectedMap.get(pos);
		selected = !selected;
		historySelectedMap.put(pos, selected);
		if (selected) {
			selectedCount++;
			selectedIds.add(history.service_id);
			selectedTitles.add(history.service_title);
		} else {
			selectedCount--;
			// List.remove(Object) drops the first equal element, so if a history item and a
			// project share an id or title, deselecting either one removes whichever copy was
			// added first.
			selectedIds.remove(history.service_id);
			selectedTitles.remove(history.service_title);
		}
		historyAdapter.notifyDataSetChanged();
	}

	void toggleProj(int pos, final MeirProjListInfo.MeirProjListItemInfo proj) {
		boolean selected = projSelectedMap.get(pos);
		selected = !selected;
		projSelectedMap.put(pos, selected);
		if (selected) {
			selectedCount++;
			selectedIds.add(proj.id);
			selectedTitles.add(proj.title);
		} else {
			selectedCount--;
			selectedIds.remove(proj.id);
			selectedTitles.remove(proj.title);
		}
		projListAdapter.notifyDataSetChanged();
	}

	private void addSectionTitle(String title) {
		View titleView = LayoutInflater.from(this).inflate(
				R.layout.order_selectproj_item_titleview, null);
		TextView titleText = (TextView) titleView.findViewById(R.id.order_selectproj_titletv);
		titleText.setText(title);
		sectionAdapter.addView(titleView);
	}

	private void resetHistorySelection() {
		for (int i = 0; i < historyList.size(); i++) {
			historySelectedMap.put(i, false);
		}
		historyAdapter.notifyDataSetChanged();
	}

	public void resetProjSelection() {
		for (int i = 0; i < projList.size(); i++) {
			projSelectedMap.put(i, false);
		}
		projListAdapter.notifyDataSetChanged();
	}

	public void onRefresh() {
		// Fresh lists drop all earlier choices; the project flags are reset at once over the
		// current projList, and the history flags are reset when its response arrives.
		selectedIds = new ArrayList<String>();
		selectedTitles = new ArrayList<String>();
		apiClient.getLastAppoint(messageHandler, historyWhat);
		GetMeirProjListReq req = new GetMeirProjListReq();
		req.category = "0";
		req.offset = 0;
		apiClient.getServiceList(messageHandler, projListWhat, req);
		resetProjSelection();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onRefresh();
	}

	@Override
	public void onRightDone(View v) {
		super.onRightDone(v);
		if (ListUtil.isNotEmpty(selectedIds)) {
			Intent data = new Intent(this, OrderActivity.class);
			// ArrayList is Serializable, so both lists travel as extras; the caller gets ids and
			// titles in the order they were selected.
			data.putExtra("service_id", (Serializable) selectedIds);
			data.putExtra("service_title", (Serializable) selectedTitles);
			setResult(RESULT_OK, data);
			finish();
		} else {
			showToast("请选择项目");
		}

	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case historyWhat:
			LastAppointInfo lastAppointInfo = (LastAppointInfo) msg.obj;
			if (lastAppointInfo.isSuccess()) {
				if (lastAppointInfo.data != null) {
					historyList.clear();
					historyList.addAll(lastAppointInfo.data);
					resetHistorySelection();
				}
			} else {
				showToast(lastAppointInfo.getMsg());
			}
			break;
		case projListWhat:
			MeirProjListInfo projListInfo = (MeirProjListInfo) msg.obj;
			if (projListInfo.isSuccess()) {
				// Unlike the history case, this points projList at the response's list instead of
				// refilling the list that was handed to OrderSelectProjAdapter; the flags are
				// reset only when the new list is non-empty.
				projList = projListInfo.data.list;
				if (ListUtil.isNotEmpty(projList)) {
					resetProjSelection();
				}
			} else {
				showToast(projListInfo.getMsg());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.select_project));
		setRightText("完成");
		listView = (ListView) findViewById(R.id.order_selectproj_listview);

		// Rows come out in the order they are added: history title, history adapter, project
		// title, project adapter. The selection maps are created here, so onRefresh has to run
		// after initViews.
		sectionAdapter = new SectionAdapter();
		addSectionTitle(getString(R.string.my_history_yuyue));
		historySelectedMap = new HashMap<Integer, Boolean>();
		historyAdapter = new OrderSelectProjLastAppointAdapter(this, this, historyList);
		sectionAdapter.addAdapter(historyAdapter);

		addSectionTitle(getString(R.string.tj_projct));
		projSelectedMap = new HashMap<Integer, Boolean>();
		projListAdapter = new OrderSelectProjAdapter(this, this, projList);
		sectionAdapter.addAdapter(projListAdapter);

		listView.setAdapter(sectionAdapter);
	}

	@Override
	public int getLayoutId() {

		return R.layout.activity_order_selectproj;
	}

}
