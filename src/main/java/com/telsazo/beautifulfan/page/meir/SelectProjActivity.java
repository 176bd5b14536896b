/*
 * Shows a paged grid of beauty projects that the user can multi-select, and returns the chosen ids
 * and titles to the caller. loadData requests a page, and onMessage appends the reply to projList
 * and runs syncSelection, so every loaded id has an entry in selectionMap. toggleSelection flips
 * one entry and keeps selectedIds and selectedTitles in step with it. The right-hand "完成" button
 * packs both lists into the result intent.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.PullRefreshPage;
import com.telsazo.beautifulfan.circle.OrderFragment;
import com.telsazo.beautifulfan.request.meir.GetMeirProjListReq;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjListInfo.MeirProjListItemInfo;
import com.telsazo.beautifulfan.share.ListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * @Description:美容项目列表
 */
@SuppressLint("ResourceAsColor")
public class SelectProjActivity extends PullRefreshPage {

	/**
	 * Message tag for the project-list request: loadData passes it to the API client, and
	 * onMessage switches on it.
	 */
	private final int projListType = 1;

	// 项目列表
	List<MeirProjListItemInfo> projList = new ArrayList<MeirProjListItemInfo>();

	String fromActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Name of the launching screen, or null when the extra is absent; onRightDone compares it
		// with class simple names.
		fromActivity = getIntent().getStringExtra("fromAc");
		resetPaging();
	}

	// 选中的项目id
	List<String> selectedIds;
	// 选中的项目标题
	List<String> selectedTitles;
	// 已经选中项目
	HashMap<String, Boolean> selectionMap;
	SelectProjAdapter adapter;
	private int selectedCount;

	// toggle selection
	void toggleSelection(String id, MeirProjListItemInfo proj) {
		// This unboxes the stored flag, so the id must already be in selectionMap; syncSelection
		// adds an entry for every loaded project.
		boolean isSelected = selectionMap.get(id);
		isSelected = !isSelected;
		selectionMap.put(id, isSelected);
		if(isSelected) {
			selectedCount++;
			selectedIds.add(proj.id);
			selectedTitles.add(proj.title);
		} else {
			selectedCount--;
			// List.remove(Object) drops the first equal entry, so the two lists shrink together
			// just as they grew together.
			selectedIds.remove(proj.id);
			selectedTitles.remove(proj.title);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch(msg.what) {
			case projListType: {
					MeirProjListInfo response = (MeirProjListInfo)msg.obj;
					
					if (response.isSuccess()) {
						
						// Offset 0 means a fresh first page, so the total is parsed from the
						// server's count string and the old items are dropped; later pages only
						// append. Example: a count of "25" sets totalCount to 25.
						if (offset == 0) {
							totalCount = Integer.parseInt(response.data.count);
							
							projList.clear();
						}
						
						projList.addAll(response.data.list);
						
						syncSelection();
						
						updateEmptyState(response.data.list);
						
					} else {
						showToast(response.getMsg());
					}
					
					// Both calls run whether or not the request succeeded, so the refresh and
					// load-more states are settled after every reply.
					postRefresh(refreshLayout);
					
					postLoadMore();
				}
				break;
			}		
	}
	
	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		
		GetMeirProjListReq request = new GetMeirProjListReq();
		request.offset = offset;
		// The project list is always fetched with category "0".
		request.category = "0";
		
		apiClient.getServiceList(messageHandler, projListType, request);		
	}
	
	@Override
	public void initViews() {
		setTitleText("选择美容项目");
		setRightText("完成");
		setTitleColor(R.color.redtop);
		selectionMap = new HashMap<String, Boolean>();
		selectedIds = new ArrayList<String>();
		selectedTitles = new ArrayList<String>();
		gridView = (GridView) findViewById(R.id.content_view);
		adapter = new SelectProjAdapter(this, this);
		gridView.setAdapter(adapter);
		setEmptyText("暂无美容项目");
		imageLoader.setDefaultImage(R.color.white);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_select_proj;
	}
	
	@Override
	public void onRightDone(View rightView) {		
		super.onRightDone(rightView);
		Intent intent = new Intent();
		// Nothing is returned until at least one project is chosen; otherwise a prompt toast is
		// shown and the screen stays open.
		if(ListUtil.isNotEmpty(selectedIds)) {
			// When the caller was OrderFragment or OrderActivity, the result intent is also given
			// MainActivity as its component.
			if (null != fromActivity && (fromActivity.equals(OrderFragment.class.getSimpleName()) || fromActivity.equals(OrderActivity.class.getSimpleName()))) {
				intent.setClass(this, MainActivity.class);
			}
			// The lists are ArrayLists, so the cast lets them travel as Serializable extras.
			intent.putExtra("service_id", (Serializable) selectedIds);
			intent.putExtra("service_title", (Serializable) selectedTitles);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			showToast("请选择项目");
		}
	}
	
	public void syncSelection() {
		onRefresh();
		
		for(int i=0; i<projList.size(); i++) {
			MeirProjListItemInfo proj = projList.get(i);
			System.out.println("tester--isSelected.get(" + proj.id + ")=" + selectionMap.get(proj.id));
			
			// An existing flag keeps its value and a newly loaded id gets false, so selections
			// survive later page loads and refreshes.
			if (selectionMap.get(proj.id) == null) {
				selectionMap.put(proj.id, false);				
			} else if (selectionMap.get(proj.id)) {
				selectionMap.put(proj.id, true);
			} else {
				selectionMap.put(proj.id, false);
			}
			
		}
		
		adapter.notifyDataSetChanged();
	}
}
