/*
 * Shows a beauty store's details: a header with an image pager, name, description, address,
 * project count and map and phone buttons, followed by a list of project groups. loadData requests
 * a page of groups and, only at offset 0, the store details. Both replies return to onMessage
 * tagged 1 or 2 and fill shopInfo, images and groupList. A SectionAdapter stacks the header above
 * ShopDetailGroupAdapter in one XListView. The "分享" button opens a SharePopup over a shadow
 * overlay, and Weibo and QQ results come back through onNewIntent, onResponse and
 * onActivityResult.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorrenia.android.widget.JazzyViewPager;
import cn.lorrenia.android.widget.SectionAdapter;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.request.meir.GetGroupReq;
import com.telsazo.beautifulfan.response.meir.GroupListInfo;
import com.telsazo.beautifulfan.response.meir.GroupListInfo.GroupListItemInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailInfo;
import com.telsazo.beautifulfan.response.meir.ShopDetailInfo.ShopDetailItemInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.PhoneDialer;
import com.telsazo.beautifulfan.widget.CirclePageIndicator;
import com.telsazo.beautifulfan.widget.SharePopup;
import com.telsazo.beautifulfan.widget.XListView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends XListPage implements IWeiboHandler.Response {

	public View shadowView;
	SharePopup shareDialog;
	protected PopupWindow sharePopup;
	String storeName;
	// 美容店基本信息
	ShopDetailItemInfo shopInfo;
	List<String> images;
	public JazzyViewPager imagePager;
	public CirclePageIndicator pageIndicator;
	TextView nameView;
	TextView descView;
	TextView addressView;
	// 美容项目总数
	TextView projNumView;
	ImageView mapView;
	ImageView telView;
	// 项目分区列表
	List<GroupListItemInfo> groupList;
	ShopDetailGroupAdapter groupAdapter;
	SectionAdapter headerAdapter;
	/**
	 * Message tags that let onMessage tell the store-detail reply from the group-list reply.
	 */
	private final int shopInfoType = 1;
	private final int groupListType = 2;

	public ShopDetailActivity() {
		// Created here, before any reply can arrive, so onMessage can always clear and append to
		// it.
		groupList = new ArrayList<GroupListItemInfo>();
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		
		switch(msg.what) {
			case shopInfoType: {
				ShopDetailInfo response = (ShopDetailInfo)msg.obj;
				
				if (response.isSuccess()) {
					// A successful reply without data leaves the previous store info and images
					// untouched.
					if (response.data != null) {
						shopInfo = response.data.info;
						images = response.data.images;
						bindShopInfo();
					}
				} else {
					showToast(response.getMsg());
				}
				
			} break;
				
			case groupListType: {
				GroupListInfo response = (GroupListInfo)msg.obj;
				
		        if (response.isSuccess()) {
		        	
		        	// Only the first page sets the total, shows the count string as the project
		        	// number and drops old groups; later pages append. Example: a count of "12"
		        	// sets totalCount to 12 and the header shows "12".
		        	if (offset == 0) {
		        		totalCount = Integer.parseInt(response.data.count);
		        		projNumView.setText(response.data.count);
		        		groupList.clear();
		        	}
		        	
		        	groupList.addAll(response.data.list);
		        	refreshGroupList();
		        	
		        } else {
		        	showToast(response.getMsg());
		        }
		        
		        // Runs whether or not the reply succeeded, so the list's loading state is ended
		        // after every reply.
		        postStopLoading();				
			}
			break;
		}
	}
	
	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		
		// 查询分区数据
		GetGroupReq request = new GetGroupReq();
		request.offset = offset;
		// The page size comes from the inherited pageSize, while offset advances through the
		// pages.
		request.count = pageSize;
		
		apiClient.getGroup(messageHandler, groupListType, request);
		
		// Store details are fetched only with the first page, so a reload from offset 0 refreshes
		// them but paging further does not.
		if (offset == 0) {
			requestShopDetail();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initViews() {
		headerAdapter = new SectionAdapter();
		setTitleText("店铺名片");
		setRightText("分享");
		shadowView = findViewById(R.id.webview_shadow);
		StringBuffer params = new StringBuffer();
		params.append(ServerUrls.apiBaseUrl + "v1/main/shareStore");
		params.append("?sid=" + app.getSid());
		// Unlike the store card screen, the shared link adds platform=mobile; this screen loads no
		// web page itself.
		params.append("&platform=mobile");
		// Also sets up the share clients, so it must run before SharePopup is created.
		initStoreName();
		shareDialog = new SharePopup(this, wxApi, tencentApi, weiboApi);
		sharePopup = shareDialog.getPopupWindow();
		shareDialog.setShareContent(
			getString(R.string.app_name),
			"快来" + storeName + "美容吧！",
			params.toString()
		);
		// 关闭窗口
		sharePopup.setOnDismissListener(new ShopDetailDismissListener(this));
		
		listView = (XListView) findViewById(R.id.shop_detail_listview);
		// Loading more by pulling up is switched off; this activity still receives the list's
		// listener callbacks.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		// Inflated with no parent and added as the first section, so the header scrolls together
		// with the group list below it.
		View headerView = LayoutInflater.from(this).inflate(R.layout.shop_detail_top_layout, null);
		imagePager = (JazzyViewPager) headerView.findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
		nameView = (TextView) headerView.findViewById(R.id.shop_detail_name);
		descView = (TextView) headerView.findViewById(R.id.shop_detail_desc);
		addressView = (TextView) headerView.findViewById(R.id.shop_detail_address);
		mapView = (ImageView) headerView.findViewById(R.id.shop_detail_map_iv);
		telView = (ImageView) headerView.findViewById(R.id.shop_detail_tel_iv);
		projNumView = (TextView) headerView.findViewById(R.id.shop_detail_proj_num);
		// Both buttons are handled in onClick below.
		mapView.setOnClickListener(this);
		telView.setOnClickListener(this);
		
		headerAdapter.addView(headerView);
		
		groupAdapter = new ShopDetailGroupAdapter(this, this);
		headerAdapter.addAdapter(groupAdapter);
		// The header section was added before the group adapter, so it stays at the top of the
		// list.
		listView.setAdapter(headerAdapter);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_detail;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ share results arrive as activity results and are passed on to the Tencent client once
		// it exists.
		if (tencentApi != null) {
			tencentApi.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
			case R.id.shop_detail_map_iv: {
				// The map needs the store details, so until they load the user gets a toast
				// instead.
				if (shopInfo == null) {
					showToast("未查询到该店详情");
					return;
				}
				
				Intent intent = new Intent(this, ShopMapActivity.class);
				// ShopMapActivity reads this back under the same "detail" key to build its map
				// URL.
				intent.putExtra("detail", shopInfo);
				startActivity(intent);
			} break;
				
			case R.id.shop_detail_tel_iv: {
				// Until the details load, tapping the phone icon does nothing.
				if (shopInfo != null) {
					PhoneDialer.dial(this, shopInfo.tel);
				}
				
			} break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // As on the store card screen, a recreated activity passes its intent to weiboApi in case
        // it holds a Weibo share response.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
        
        // Resets the inherited paging state; offset 0 is the case in which loadData also requests
        // the store details.
        loadInitialData();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
    public void onResponse(BaseResponse baseResp) {
        switch (baseResp.errCode) {
        case WBConstants.ErrorCode.ERR_OK:
            Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
            break;
        case WBConstants.ErrorCode.ERR_CANCEL:
            Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
            break;
        case WBConstants.ErrorCode.ERR_FAIL:
            Toast.makeText(this, 
                    getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, 
                    Toast.LENGTH_LONG).show();
            break;
        }
    }
	
	private void initStoreName() {
		initWxApi();
		initTencentApi();
		initWeiboApi();
		// Falls back to "美丽范" when the app has no title, so the share text always names a store.
		if (app.getAppTitle() != null) {
			storeName = app.getAppTitle();
		} else {
			storeName = "美丽范";
		}
	}
	
	@Override
	public void onRightDone(View rightView) {
		super.onRightDone(rightView);
		
		// Guards against showing the popup twice; the shadow is shown first so that it sits behind
		// the popup.
		if(!sharePopup.isShowing()) {
			showShadow();
			sharePopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public void loadInitialData() {
		resetPaging();
	}
	
	/**
	 *@Title: bindShopInfo
	 *@Description: 绑定美容店基本信息
	 * @return void
	 */
	public void bindShopInfo() {
		// Each part is bound only when present, so a reply without images keeps whatever adapter
		// the pager already had.
		if (shopInfo != null) {
			nameView.setText(shopInfo.title);
			descView.setText(shopInfo.intro);
			addressView.setText(shopInfo.addr);
		}
		
		if(ListUtil.isNotEmpty(images)) {
			// A new adapter is built on every bind, and the indicator is attached to the pager
			// again so its dots match the new pages.
			imagePager.setAdapter(new ShopDetailImagePagerAdapter(this));
			pageIndicator.setViewPager(imagePager);
		}
	}

	/*
	 *@Title: hideShadow
	 *@Description: 隐藏阴影
	 * void
	 */
	public void hideShadow() {
		Animation shadowAnimout = AnimationUtils.loadAnimation(this, R.anim.shadow_out);
		shadowView.startAnimation(shadowAnimout);
	}
	
	/*
	 *@Title: showShadow
	 *@Description: 显示阴影
	 * void
	 */
	public void showShadow() {
		shadowView.setVisibility(View.VISIBLE);
		Animation shadowAnimIn = AnimationUtils.loadAnimation(this, R.anim.shadow_in);
		shadowView.startAnimation(shadowAnimIn);
	}
	
	/**
	 *@Title: requestShopDetail
	 *@Description: 异步请求美容店详情
	 * void
	 */
	private void requestShopDetail() {
		apiClient.getShareStore(messageHandler, shopInfoType);
	}
	
	/**
	 *@Title: refreshGroupList
	 *@Description: 刷新项目分区列表
	 * void
	 */
	private void refreshGroupList() {
		// Updates the inherited paging state before the adapter redraws the groups.
		updatePageState();
		groupAdapter.notifyDataSetChanged();
	}
	
	/**
	 *@Title: animateView
	 *@Description: 点击效果
	 *@param v
	 * void
	 */
	void animateView(final ImageView v) {
	   // Both axes scale from 95% back to full size over 500 ms at the same time, which gives a
	   // short press-and-release bounce.
	   ObjectAnimator scalex = ObjectAnimator.ofFloat(v, "scaleX", 0.95f, 1.0f).setDuration(500);
	   ObjectAnimator scaley = ObjectAnimator.ofFloat(v, "scaleY", 0.95f, 1.0f).setDuration(500);
	   AnimatorSet set = new AnimatorSet();
	   set.setDuration(500);
	   set.setTarget(v);
	   set.playTogether(scalex,scaley);
	   set.start();
	}
}
