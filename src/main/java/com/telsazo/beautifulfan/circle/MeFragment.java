package com.telsazo.beautifulfan.circle;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.share.Logger;
import cn.lorrenia.android.widget.SectionAdapter;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.page.meir.MsgActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.MeInfoActivity;
import com.telsazo.beautifulfan.page.user.MeilbActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.page.user.SignInActivity;
import com.telsazo.beautifulfan.request.meir.GetReadMsgReq;
import com.telsazo.beautifulfan.response.meir.ReadMsgInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.share.UserInfoFetcher;
import com.telsazo.beautifulfan.widget.BadgeView;
import com.telsazo.beautifulfan.widget.ImgListView;
import com.telsazo.beautifulfan.widget.OnScrollFinishListener;

/**
 * "Me" tab. It builds a logged-out or logged-in list depending on isLogin, and rebuilds it when
 * the login state has changed on resume.
 */
public class MeFragment extends BaseFragment implements OnScrollFinishListener {			
	View rootView;
	
	// 未登陆
	ImgListView listView;
	SectionAdapter listAdapter;
	ImageView topImg;
	TextView loginTv;
	String[] aboutTitles = {"关于我们"};
	String[] noLoginTitles = {"设置"};
	
	// 已登陆
	View signInView, msgView;
	View mlbLayout, scoreLayout;
	ImageView headImg, msgIv;
	TextView nameTv, mlbTv, scoreTv;
	TextView orderNum1Tv, orderNum2Tv, orderNum3Tv,orderNum4Tv;
	View orderNum1Layout, orderNum2Layout, orderNum3Layout, orderNum4Layout;
	BadgeView msgBadge;
	MeListAdapter orderAdapter;
	UserInfo userInfo;
	UserInfoFetcher userInfoFetcher;

	String[] orderTitles = {"我的预约", "我的美容卡", "我的发帖", "美丽日记"};
	String[] moreTitles = {"水柔测试", "邀请好友"};
	String[] settingTitles = {"设置"};
	
	int[] orderIcons = {R.drawable.ic_me_myorder, R.drawable.ic_me_card, R.drawable.ic_me_mypost, R.drawable.ic_me_beautylog};
	int[] moreIcons = {R.drawable.ic_me_testskin, R.drawable.ic_me_invitation};
	int[] settingIcons = {R.drawable.ic_me_setting};
	
	/**
	 * These values feed MeListAdapter's switch. They reach its default branch, so these rows show
	 * no right-side text.
	 */
	int[] aboutTypes = {0x63};
	int[] noLoginTypes = {0x62};
	/**
	 * Values 0–3 select which count MeListAdapter shows on the right of each order row.
	 */
	int[] orderTypes = {0, 1, 2, 3};
	int[] moreTypes = {4, 5};
	int[] settingTypes = {6};
		
	private boolean isLogin = false;
	
	/**
	 * The header order counters pass 1–4 as the "type" extra.
	 */
	private void openOrderForm(int type) {
		Intent i = new Intent(activity, MyOrderFormActivity.class);
		i.putExtra("type", type);
		startActivity(i);
	}
	
	/**
	 * Replaces listAdapter and the header views. bindView calls it again after a logout.
	 */
	private void setupNoLoginView(View view) {
		listAdapter = new SectionAdapter();
		listView = (ImgListView) view.findViewById(R.id.me_listview);
		// 没登陆
		View topView = LayoutInflater.from(activity).inflate(R.layout.me_nologin_topview, null);
		topImg = (ImageView) topView.findViewById(R.id.me_nologin_top_img);
		loginTv = (TextView) topView.findViewById(R.id.me_nologin_top_toloin_tv);
		loginTv.setOnClickListener(this);
		
		listAdapter.addView(topView);
		listView.setTopImg(topImg);
		listAdapter.addAdapter(new MeListAdapter(this, aboutTitles, null, aboutTypes));	
		// 间隙
		View space = LayoutInflater.from(activity).inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(space);
		
		listAdapter.addAdapter(new MeListAdapter(this, noLoginTitles, null, noLoginTypes));
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new NoLoginItemClickListener(this));
		
	}
	/**
	 * Asks for the unread count only while logged in. The reply arrives in onMessage with what 4.
	 */
	private void requestReadMsg(){
		if(sessionHelper.isLoggedIn()){
			GetReadMsgReq req = new GetReadMsgReq();
			req.is_read = 0;
			// No progress indicator for this background request.
			apiClient.setShowLoading(false);
			apiClient.getUnReadMsg(messageHandler, 4, req);
		}
	}
	
	/**
	 * LoginItemClickListener's positions depend on this order: header 0, order rows 1–4, spacer 5,
	 * more rows 6–7, spacer 8, settings 9.
	 */
	private void setupLoginView(View view) {
		listAdapter = new SectionAdapter();
		listView = (ImgListView) view.findViewById(R.id.me_listview);
		
		View topView = LayoutInflater.from(activity).inflate(R.layout.me_login_topview, null);
		topImg = (ImageView) topView.findViewById(R.id.me_login_top_img);
		msgIv = (ImageView) topView.findViewById(R.id.me_login_top_msgIv);
		msgBadge = new BadgeView(activity, msgIv, 5);
		
		headImg = (ImageView) topView.findViewById(R.id.me_login_top_headimg);
		nameTv = (TextView) topView.findViewById(R.id.me_login_top_nameTv);
		mlbLayout = topView.findViewById(R.id.me_login_top_miblayout);
		scoreLayout = topView.findViewById(R.id.me_login_top_scorelayout);
		mlbTv = (TextView) topView.findViewById(R.id.me_login_top_mlbTv);
		scoreTv = (TextView) topView.findViewById(R.id.me_login_top_scoreTv);
		
		listView.setTopImg(topImg);

		signInView = topView.findViewById(R.id.me_login_top_qdView);
		msgView = topView.findViewById(R.id.me_login_top_msgView);
		orderNum1Tv = (TextView) topView.findViewById(R.id.me_login_top_order_num1);
		orderNum2Tv = (TextView) topView.findViewById(R.id.me_login_top_order_num2);
		orderNum3Tv = (TextView) topView.findViewById(R.id.me_login_top_order_num3);
		orderNum4Tv = (TextView) topView.findViewById(R.id.me_login_top_order_num4);
		orderNum1Layout = topView.findViewById(R.id.me_login_top_order_num1_layout);
		orderNum2Layout = topView.findViewById(R.id.me_login_top_order_num2_layout);
		orderNum3Layout = topView.findViewById(R.id.me_login_top_order_num3_layout);
		orderNum4Layout = topView.findViewById(R.id.me_login_top_order_num4_layout);
		
		
		orderNum1Layout.setOnClickListener(this);
		orderNum2Layout.setOnClickListener(this);
		orderNum3Layout.setOnClickListener(this);
		orderNum4Layout.setOnClickListener(this);
		
		
		
		listAdapter.addView(topView);
		orderAdapter = new MeListAdapter(this, orderTitles, orderIcons, orderTypes);
		listAdapter.addAdapter(orderAdapter);
		// 间隙
		View group2 = LayoutInflater.from(activity).inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(group2);
		
		listAdapter.addAdapter(new MeListAdapter(this, moreTitles, moreIcons, moreTypes));
		// 间隙
		View group3 = LayoutInflater.from(activity).inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(group3);

		listAdapter.addAdapter(new MeListAdapter(this, settingTitles, settingIcons, settingTypes));
		
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new LoginItemClickListener(this));
        
        // listen
        topView.setOnClickListener(new HeaderClickListener(this));

        signInView.setOnClickListener(this);
        msgView.setOnClickListener(this);
        mlbLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
	}
	
	/**
	 * Takes the session's cached user info. refreshViews does nothing if it is null.
	 */
	private void refreshUserInfo() {
		userInfo = sessionHelper.getUserInfo();
		refreshViews();
	}
	
	/**
	 * Needs a non-null userInfo and the logged-in views. refreshViews and MeUserInfoListener both
	 * call it.
	 */
	final void updateUserInfoViews() {
		String mlbText = String.format(getString(R.string.mlb_lable_value), userInfo.coin);
		// The score always shows 0.
		String scoreText = String.format(getString(R.string.score_lable_value), 0);
		
		mlbTv.setText(mlbText);
		scoreTv.setText(scoreText);
		
		// 订单
		orderNum1Tv.setText(userInfo.tbc);
		orderNum2Tv.setText(userInfo.appoint);
		orderNum3Tv.setText(userInfo.finish);
		orderNum4Tv.setText(userInfo.done);

		// 刷新订单
		orderAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Shows the app-wide unread count. msgBadge stays null until the logged-in header is built, so
	 * both branches check it.
	 */
	private void updateMsgBadge() {
		int msgCount = app.getUnreadCount();
		
		if (msgCount > 0) {
			if (null != msgBadge) {
				msgBadge.setText(String.valueOf(msgCount));
				msgBadge.show();
			}
		} else {
			if (null != msgBadge) {
				msgBadge.hide();
			}
		}
	}
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		Logger.debug("MeFragment--onCreateView");
		
		// Login state is captured here. onResume compares it with app.isLoggedIn() to detect a
		// change.
		isLogin = app.isLoggedIn();
		rootView = inflater.inflate(R.layout.frag_me, container, false);
		// The same fetcher is reused for every onResume refresh.
		userInfoFetcher = new UserInfoFetcher();
		return rootView;
	}
	
	public void refreshViews(){
		if(userInfo != null){
			// An empty nickname shows a prompt to set one.
			nameTv.setText(StringUtils2.isNotEmpty(userInfo.nickname) ? userInfo.nickname : "请设置昵称");
			if(!StringUtils2.isEmpty(userInfo.image)){
				imageLoader.displayImage(userInfo.image, headImg);
			}
			updateUserInfoViews();
			updateMsgBadge();
		}
	}

	@Override
	public void onMessage(Message message) {	
		super.onMessage(message);
		switch (message.what) {
		// Reply to requestReadMsg. data holds the unread count as text, and empty means 0.
		// Non-numeric text throws NumberFormatException.
		case 4:{
			ReadMsgInfo info = (ReadMsgInfo) message.obj;
			if(info.isSuccess()){
				String data = info.data;
				int count = StringUtils2.isEmpty(data)?0:Integer.parseInt(data);
				app.setUnreadCount(count);
				updateMsgBadge();
			}else{
				showToast(info.getMsg());
			}
		}
			break;
		
		default:
			break;
		}
	}
	

	@Override
	public void bindView(View view) {
		// onResume calls this again when the login state flips. That replaces listAdapter and
		// every header view.
		if (isLogin) {
			// 登录
			setupLoginView(view);
			
			// 刷新视图
			refreshUserInfo();
		} else {
			// 没登录
			setupNoLoginView(view);
		}
	}

	@Override
	public void onScrollFinished() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.me_nologin_top_toloin_tv:
			if (!isLogin) {
				Intent i = new Intent(activity, LoginActivity.class);
				// Tells the login page the simple class name of the host activity.
				i.putExtra("fromAc", activity.getClass().getSimpleName());
				startActivity(i);
			}
			break;
		// 个人信息
		case R.id.me_login_top_headimg:
			openPage(MeInfoActivity.class);
			break;
		// 我的预约，按状态打开
		case R.id.me_login_top_order_num1_layout:
			openOrderForm(1);
			break;
		case R.id.me_login_top_order_num2_layout:
			openOrderForm(2);
			break;
		case R.id.me_login_top_order_num3_layout:
			openOrderForm(3);
			break;
		case R.id.me_login_top_order_num4_layout:
			openOrderForm(4);
			break;
		case R.id.me_login_top_scorelayout:
			showToast("敬请期待");
			break;
		// 美丽币
		case R.id.me_login_top_miblayout:
			openPage(MeilbActivity.class);
			break;
		// 签到
		case R.id.me_login_top_qdView:
			openPage(SignInActivity.class);
			break;
		// 消息
		case R.id.me_login_top_msgView:
			openPageChecked(MsgActivity.class, true);
			break;
		}
	}

	
	@Override
	public void onHiddenChanged(boolean hidden) { 
		super.onHiddenChanged(hidden);
		// When the tab is shown again, the cached count is applied at once and a fresh one is
		// requested.
		if(!hidden){
			updateMsgBadge();
			requestReadMsg();
		}

	}
		
	@Override
	public void onResume() {
		Logger.debug("MeFragment--onResume");
		
		super.onResume();
		// 判断登录状态是否变更
		if (isLogin != app.isLoggedIn()) {
			isLogin = app.isLoggedIn();
			bindView(rootView);
		} else {
			if(isLogin){
				// 刷新
				if (app.isUserInfoChanged()) {
					refreshUserInfo();
					// The flag is cleared only after the redraw, so later resumes skip it until
					// the info changes again.
					app.setUserInfoChanged(false);
				}
			}
		}
		// The badge uses the cached count first. The request below updates it when the reply
		// arrives.
		updateMsgBadge();
		requestReadMsg();//获取未读取的消息。
		//获取最新的用户信息
		if(isLogin){
			// setShowLoading is a shared toggle on apiClient. requestReadMsg turned it off, so
			// it is set back on for this fetch.
			apiClient.setShowLoading(true);
			userInfoFetcher.requestUserInfo(apiClient, new MeUserInfoListener(this));
		}
		
	}

}
