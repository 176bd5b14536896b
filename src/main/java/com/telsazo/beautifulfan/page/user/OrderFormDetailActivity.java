/*
 * Loads one order by the "id" intent extra and fills a detail screen. onCreate sends the request.
 * onMessage stores the returned data and calls bindDetail, which writes the phone from the login
 * session, the appointment time, the shop address from the app's main index store, the joined
 * stylist names, one row per service, the state label, the total, the discount and the order id.
 * The views found in initViews must exist before the reply arrives.
 */
package com.telsazo.beautifulfan.page.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.user.GetMyorderDetailReq;
import com.telsazo.beautifulfan.response.MainIndexInfo.MainIndexStore;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderListServiceItem;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderListTechItem;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.OrderDetailData;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.List;

public class OrderFormDetailActivity extends BaseActivity {
	
	MainIndexStore store;
	String id;
	LoginResultInfo loginResult;
	private final int whatLoadDetail = 1;
	OrderDetailData detail;
	
	ImageView productImage;
	TextView telView, orderTimeView, stylistView, stateView, addressView,
			productNameView, productPriceView, orderIdView, onsaleView, totalPriceView;
	LinearLayout serviceContainer;
	
	/**
	 * Builds the same row as the order list does, but prices are formatted without the currency
	 * symbol.
	 */
	private View createServiceView(OrderDetailInfo.MyOrderListServiceItem service) {
		View childview = LayoutInflater.from(this).inflate(R.layout.myorderfrom_listitem_projchild, null);
		ImageView myorder_pro_img = (ImageView) childview.findViewById(R.id.myorder_pro_img);
		TextView myorder_proname_tv = (TextView) childview.findViewById(R.id.myorder_proname_tv);
		TextView myorder_proprice_tv = (TextView) childview.findViewById(R.id.myorder_proprice_tv);
		TextView myorder_old_proprice_tv = (TextView) childview.findViewById(R.id.myorder_old_proprice_tv);
		TextView myorder_pro_shopaddress_tv = (TextView) childview.findViewById(R.id.myorder_pro_shopaddress_tv);
		myorder_old_proprice_tv.getPaint().setAntiAlias(true);
		myorder_old_proprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		myorder_proname_tv.setText("美容项目：" + service.service_title);
		if (StringUtils2.hasText(service.service_image)) {
			imageLoader.displayImage(service.service_image, myorder_pro_img);
		}
		myorder_proprice_tv.setText(StringUtils2.formatPrice(service.price));
		myorder_old_proprice_tv.setText(StringUtils2.formatPrice(service.price_ori));
		myorder_pro_shopaddress_tv.setText("店铺地址：");
		return childview;
	}
	
	
	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			case whatLoadDetail:
				OrderDetailInfo result = (OrderDetailInfo) msg.obj;
				if (result.isSuccess()) {
					detail = result.data;
					bindDetail();
				} else {
					showToast(result.getMsg());
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void initViews() {
		setTitleText(getString(R.string.orderform_detail));
		
		telView = (TextView) findViewById(R.id.myorder_tel_tv);
		orderTimeView = (TextView) findViewById(R.id.myorder_ordertime_tv);
		addressView = (TextView) findViewById(R.id.myorder_servaddr_tv);
		productImage = (ImageView) findViewById(R.id.myorder_pro_img);
		stylistView = (TextView) findViewById(R.id.myorder_mrsname_tv);
		stateView = (TextView) findViewById(R.id.myorder_order_state);
		productNameView = (TextView) findViewById(R.id.myorder_proname_tv);
		productPriceView = (TextView) findViewById(R.id.myorder_proprice_tv);
		onsaleView = (TextView) findViewById(R.id.myorder_onsale_tv);
		totalPriceView = (TextView) findViewById(R.id.myorder_totalprice_tv);
		orderIdView = (TextView) findViewById(R.id.myorder_orderid_tv);
		serviceContainer = (LinearLayout) findViewById(R.id.myorder_proj_view);
		
	}
	
	public void onRefresh() {
		// The id is read again from the intent on each call; without the extra, target_id is sent
		// as null.
		id = getIntent().getStringExtra("id");
		GetMyorderDetailReq req = new GetMyorderDetailReq();
		req.target_id = id;
		apiClient.getOrderDetail(messageHandler, whatLoadDetail, req);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_myorder_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onRefresh();
	}
	
	public void bindDetail() {
		
		loginResult = loginSession.getLoginInfo();
		// The phone line is written only when login info exists; otherwise it keeps its layout
		// text.
		if (loginResult != null) {
			telView.setText("预约电话：" + loginResult.getTel());
		}
		orderTimeView.setText("预约时间：" + DateUtil.formatDateMinute(detail.appoint_time));
		
		store = app.getMainIndexStore();
		// The address comes from the app's main index store, not from the order data.
		addressView.setText("店铺地址：" + store.getAddr());
		
		List<MyOrderListTechItem> tech = detail.tech;
		List<MyOrderListServiceItem> service = detail.service;
		if (ListUtil.isNotEmpty(tech)) {
			StringBuffer buffer = new StringBuffer();
			// Joins the stylist names with commas, with no trailing comma, so A, B, C gives
			// "A,B,C"; when the list is empty, the stylist view is left as it is.
			for (int index = 0; index < tech.size(); index++) {
				MyOrderListTechItem techItem = tech.get(index);
				if(index < tech.size() - 1) {
					buffer.append(techItem.tech_name).append(",");					
				} else {
					buffer.append(techItem.tech_name);					
				}
			}
			stylistView.setText("美容师：" + buffer.toString());
		}
		
		// Old rows are cleared first so that binding again does not duplicate the services.
		serviceContainer.removeAllViews();
		if (ListUtil.isNotEmpty(service)) {
			for (MyOrderListServiceItem serv : service) {
				View serviceView = createServiceView(serv);
				serviceContainer.addView(serviceView);
			}
		}
		
		// The state string is parsed to an int; a non-numeric value throws NumberFormatException.
		stateView.setText(getStatusText(Integer.parseInt(detail.state)));
		
		totalPriceView.setText(StringUtils2.formatPrice(detail.money));
		
		// Any value that is not greater than zero shows as 0: "-3.5" becomes 0, "NaN" also becomes
		// 0 because the comparison is false, and "12.5" is kept.
		double profit = Double.parseDouble(detail.profit);
		if (!(profit > 0)) {
			profit = 0;
		}
		onsaleView.setText(StringUtils2.formatDecimal(profit));
		orderIdView.setText("订单编号：" + detail.id);

	}
	/**
	 * These labels differ slightly from the list screen's, and state 1 shows no reviewer count;
	 * unknown codes give an empty string.
	 */
	private String getStatusText(int status) {

		String orderState = "";
		switch (status) {
		case 0:
			orderState = "订单已取消";
			break;
		case 1:
			orderState = "订单待评价";
			break;
		case 2:
			orderState = "预约中";
			break;
		case 3:
			orderState = "进行中";
			break;
		case 5:
			orderState = "订单已完成";
			break;
		case 6:
			orderState = "订单待确认";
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
}
