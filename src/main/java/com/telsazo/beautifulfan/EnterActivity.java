/*
 * Shows the launch screen and, from initViews, picks the next screen from the saved login state
 * and the stored store id. It posts a delayed message to navigationHandler, and
 * EnterActivityHandler then opens store selection, the main page or the login screen and closes
 * this one. When a remembered login has a store, the main page is scheduled only after the
 * user-info request calls back.
 */
package com.telsazo.beautifulfan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.share.UserInfoCallback;

/**
 * 欢迎的启动页
 */
public class EnterActivity extends BaseActivity {
	TextView enterTextView;
	ImageView enterImageView;
	/**
	 * storeSelectCode, mainCode and loginCode must match cases 1, 2 and 3 in EnterActivityHandler.
	 */
	final int storeSelectCode = 1;
	final int mainCode = 2;
	final int loginCode = 3;
	final int spareCodeFour = 4;
	final int spareCodeFive = 5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// By this point super.onCreate has already set the layout and run initViews(), so navigation
		// is already scheduled.
		setTranslucentIfNeeded();
	}
	
	/**
	 * A field initialiser, so the handler exists before BaseActivity.onCreate calls initViews and
	 * the delayTo methods post to it.
	 */
	Handler navigationHandler = new EnterActivityHandler(this);

	private void delayToMain(int delay) {
		navigationHandler.sendEmptyMessageDelayed(mainCode, delay);
	}

	private void delayToLogin(int delay) {
		navigationHandler.sendEmptyMessageDelayed(loginCode, delay);
	}

	private void delayToStoreSelect(int delay) {
		navigationHandler.sendEmptyMessageDelayed(storeSelectCode, delay);
	}

	/**
	 * Covers four cases. A remembered login with no store id goes to store selection after 1500
	 * ms. A remembered login with a store caches it, requests user info, then waits 1000 ms. With
	 * no remembered login and no store, it goes to login after 1500 ms. Otherwise it caches the
	 * store and opens the main page after 1500 ms. It returns true only for a remembered login.
	 */
	private boolean checkLoginAndNavigate() {
		boolean jumping = false;

		final String storeId = prefs.getStoreId();
		final String storeName = prefs.getStoreName();

		if (loginSession.isRemembered()) {
			loginSession.restoreLogin();
			if (StringUtils2.isEmpty(storeId)) {
				delayToStoreSelect(1500);
			} else {
				loginSession.cacheStore(storeId, storeName);
				apiClient.setLogEnabled(false);
				userInfoFetcher.requestUserInfo(apiClient, new UserInfoCallback() {
					@Override
					public void onUserInfo(UserInfoResult result) {
						// The main page is scheduled only from this callback, so if it never runs
						// the launch screen stays.
						delayToMain(1000);
					}
				});
			}
			jumping = true;
		} else {
			if (StringUtils2.isEmpty(storeId)) {
				delayToLogin(1500);
			} else {
				loginSession.cacheStore(storeId, storeName);
				delayToMain(1500);
			}
		}
		return jumping;
	}


	@Override
	public void onMessage(Message message) {
		switch (message.what) {
			
		}
		
	}

	@Override
	public void initViews() {
		enterTextView = (TextView) findViewById(R.id.enter_textview);
		enterImageView = (ImageView) findViewById(R.id.enter_imgview);

		// BaseActivity.onCreate calls initViews() after setContentView(getLayoutId()), so the views above
		// exist here.
		this.onRefresh();
		
	}

	public void onRefresh() {

		this.checkLoginAndNavigate();
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_enter;
	}

	
}
