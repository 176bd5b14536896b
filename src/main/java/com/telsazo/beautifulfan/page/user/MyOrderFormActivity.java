/*
 * Shows the signed-in user's orders as a paged list under a row of state tabs. The tabs come from
 * a string array, and each tab carries its index as a tag. A tab click moves the highlight, picks
 * a state filter in selectTab and resets paging. loadData sends that filter with the offset and
 * page size. List, cancel and delete replies all come back through onMessage, keyed by the what
 * codes, and a successful cancel or delete resets paging again. onResume also resets paging, and
 * so does a RESULT_OK return for request code 1.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.CancelOrderReq;
import com.telsazo.beautifulfan.request.meir.DelOrderReq;
import com.telsazo.beautifulfan.request.user.GetMyorderListRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListServiceItem;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListTechItem;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFormActivity extends XListPage {

	/**
	 * Message codes that tag each API call so that onMessage can tell the replies apart; each
	 * request passes one of them with messageHandler.
	 */
	private final int whatLoadList = 1;
	private final int whatCancelOrder = 2;
	private final int whatDeleteOrder = 3;

	private Dialog beauticianDialog;
	private int selectedTab = 0;
	String[] orderTypes;
	LinearLayout tabLayout;
	List<MyOrderListItemInfo> orders = new ArrayList<MyOrderListItemInfo>();
	MyOrderListAdapter adapter;
	String orderId;

	int type;

	/**
	 * Inflates one service row with the title, the image (only when a URL is present), the current
	 * price and the struck-through original price, both formatted with the currency symbol; the
	 * shop address label gets only its prefix text.
	 */
	View createServiceView(MyOrderListServiceItem service) {
		View childview = LayoutInflater.from(this).inflate(R.layout.myorderfrom_listitem_projchild, null);
		ImageView myorder_pro_img = (ImageView) childview.findViewById(R.id.myorder_pro_img);
		TextView myorder_proname_tv = (TextView) childview.findViewById(R.id.myorder_proname_tv);
		TextView myorder_proprice_tv = (TextView) childview.findViewById(R.id.myorder_proprice_tv);
		TextView myorder_old_proprice_tv = (TextView) childview.findViewById(R.id.myorder_old_proprice_tv);
		TextView myorder_pro_shopaddress_tv = (TextView) childview.findViewById(R.id.myorder_pro_shopaddress_tv);
		myorder_old_proprice_tv.getPaint().setAntiAlias(true);
		// setFlags replaces the whole flag set, so anti-aliasing is included here alongside
		// strike-through rather than relying on the previous line.
		myorder_old_proprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		myorder_proname_tv.setText("美容项目：" + service.service_title);
		if (StringUtils2.hasText(service.service_image)) {
			imageLoader.displayImage(service.service_image, myorder_pro_img);
		}
		myorder_proprice_tv.setText(StringUtils2.formatPriceWithSymbol(service.price));
		myorder_old_proprice_tv.setText(StringUtils2.formatPriceWithSymbol(service.price_ori));
		myorder_pro_shopaddress_tv.setText("店铺地址：");
		return childview;
	}

	/**
	 * Turns an order state code into a list label; for example, status 1 with is_comment 2 gives
	 * "2人待评价", and any code outside 0–6 gives an empty string.
	 */
	String getStatusText(int status, int is_comment) {

		String orderState = "";
		switch (status) {
		case 0:
			orderState = "订单已取消";
			break;
		case 1:
			orderState = is_comment + "人待评价";
			break;
		case 2:
			orderState = "已预约";
			break;
		case 3:
			orderState = "进行中";
			break;
		case 5:
			orderState = "已完成";
			break;
		case 6:
			orderState = "待店确认";
			break;
		case 4:
			orderState = "已爽约";
			break;
		default:
			orderState = "";
			break;
		}
		return orderState;
	}

	/**
	 * Splits the screen width evenly across the tabs.
	 */
	private void setItemWidth(View view) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		// Worked example: a 1080 px screen with 5 tabs gives 1080 - 5 + 1 = 1076, and 1076 / 5 =
		// 215 px per tab after integer division; the cast above needs the view's layout params to
		// be LinearLayout params.
		int width = getScreenWidth() - orderTypes.length + 1;
		params.width = width / orderTypes.length;
		view.setLayoutParams(params);
	}

	/**
	 * Builds a new dialog on every call and keeps it in beauticianDialog so
	 * dismissBeauticianDialog can close the latest one.
	 */
	void showBeauticianDialog(List<MyOrderListTechItem> techs) {

		beauticianDialog = new Dialog(this, R.style.MyDialog);
		beauticianDialog.setContentView(R.layout.beautician_select_dialog);
		ListView select_listview = (ListView) beauticianDialog.findViewById(R.id.select_beautic_listview);
		BeauticianAdapter adapter = new BeauticianAdapter(this, techs);
		select_listview.setAdapter(adapter);
		beauticianDialog.show();
	}

	/**
	 * The reply arrives in onMessage under whatDeleteOrder, and a successful delete reloads the
	 * list.
	 */
	final void deleteOrder(String order_id) {
		DelOrderReq order = new DelOrderReq();
		order.order_id = order_id;
		apiClient.deleteOrder(messageHandler, whatDeleteOrder, order);
	}

	/**
	 * The reply arrives in onMessage under whatCancelOrder, and a successful cancel reloads the
	 * list.
	 */
	final void cancelOrder(String order_id) {
		CancelOrderReq order = new CancelOrderReq();
		order.order_id = order_id;
		apiClient.cancelOrder(messageHandler, whatCancelOrder, order);
	}

	private void initTabs() {
		// Tab indexes follow the array order, and selectTab maps indexes 0–4 to state filters, so
		// the array order and that mapping must stay in step.
		orderTypes = getResources().getStringArray(R.array.order_types);
		for (int i = 0; i < orderTypes.length; i++) {
			View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
			TextView tab_item_tv = (TextView) tabView.findViewById(R.id.tab_item_tv);
			tab_item_tv.setText(orderTypes[i]);
			tabView.setSelected(i == selectedTab);
			// The Integer tag is what lets onClick tell a tab apart from other clicked views.
			tabView.setTag(i);
			tabView.setOnClickListener(this);
			setItemWidth(tab_item_tv);
			tabLayout.addView(tabView);
		}
	}

	/**
	 * beauticianDialog starts out null, so showBeauticianDialog must have run before this is
	 * called.
	 */
	final void dismissBeauticianDialog() {
		if (beauticianDialog.isShowing()) {
			beauticianDialog.dismiss();
		}
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);

		CommonResult result;
		switch (msg.what) {
		case whatDeleteOrder:
			result = (CommonResult) msg.obj;
			if (result.isSuccess()) {
				showToast("删除成功");
				resetPaging();
			} else {
				showToast(result.getMsg());
			}
			break;
		case whatCancelOrder:
			result = (CommonResult) msg.obj;
			if (result.isSuccess()) {
				showToast("取消成功");
				resetPaging();
			} else {
				showToast(result.getMsg());
			}
			break;
		case whatLoadList:
			MyOrderListInfo r = (MyOrderListInfo) msg.obj;
			if (r.isSuccess()) {
				// Offset 0 means a fresh load, so the total is re-read and earlier rows are dropped
				// instead of appended to.
				if (offset == 0) {
					// count arrives as a string and is parsed here; a non-numeric value throws
					// NumberFormatException.
					totalCount = Integer.parseInt(r.data.count);
					orders.clear();
				}
				if (ListUtil.isNotEmpty(r.data.list))
					orders.addAll(r.data.list);
				refreshList();
			} else {
				showToast(r.getMsg());
			}
			// Runs on both success and failure, so the loading indicator stops either way.
			postStopLoading();
			break;

		default:
			break;
		}
	}

	@Override
	public void loadData(int pageIndex) {
		super.loadData(pageIndex);
		GetMyorderListRequest req = new GetMyorderListRequest();
		// The page index from the base class is sent as the request offset, together with the
		// current tab's state filter.
		req.offset = pageIndex;
		req.state = stateFilter;
		req.count = pageSize;
		apiClient.getMyOrderList(messageHandler, whatLoadList, req);
	}

	/**
	 * Starts at -1 to match tab 0, which is highlighted when the tabs are built.
	 */
	int stateFilter = -1;

	public void selectTab(int position) {
		// Tapping the tab that is already selected leaves the filter unchanged, but onClick still
		// resets paging.
		if (position == selectedTab) return;
		selectedTab = position;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == this.selectedTab);
		}
		
		// order state sent with the list request for each tab; -1 means all orders
		switch (position) {
		case 0:
			stateFilter = -1;
			break;
		case 1:
			stateFilter = 6;
			break;
		case 2:
			stateFilter = 2;
			break;
		case 3:
			stateFilter = 1;
			break;
		case 4:
			stateFilter = 4;
			break;
		// Positions past 4 move the highlight but keep the previous filter.
		default:
			break;
		}
	}
	
	@Override
	public void initViews() {
		setTitleText(getString(R.string.my_orderform));
		tabLayout = (LinearLayout) findViewById(R.id.tab);
		listView = (XListView) findViewById(R.id.myorder_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new MyOrderListAdapter(this, this);
		listView.setAdapter(adapter);
		attachEmptyView(listView, "暂无订单");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_myorderform;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			resetPaging();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only tab views carry an Integer tag, so clicks routed from other views through
		// super.onClick fall through here.
		if (v.getTag() instanceof Integer) {
			int position = (Integer) v.getTag();
			selectTab(position);
			resetPaging();			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 切换指定的类型
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		// The tabs are built before any selectTab call so its highlight loop has children to
		// update; this relies on tabLayout already being set.
		initTabs();
		// An intent type of 1–4 opens on the matching tab, while 0 or any other value stays on tab
		// 0 (all orders); the filter is set before onResume triggers the load.
		switch (type) {
			case 1:
				selectTab(1);
				break;
			case 2:
				selectTab(2);
				break;
			case 3:
				selectTab(3);
				break;
			case 4:
				selectTab(4);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate sends no request itself, so this reset both performs the first load and
		// refreshes the list whenever the screen returns to the front.
		resetPaging();
	}

	/**
	 * Called after orders has changed, so the paging state and the adapter reflect the new rows.
	 */
	public void refreshList() {
		updatePageState();
		adapter.notifyDataSetChanged();
	}
}
