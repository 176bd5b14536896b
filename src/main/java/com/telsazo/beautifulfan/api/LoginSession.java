/*
 * Keeps the login state in two places: the MyApplication object, for the current process, and
 * UserPrefs, for later starts. saveLogin and logout write to both. restoreLogin copies the saved
 * uid, tel and token back into the application object. isLoggedIn reads only the in-memory flag
 * and isRemembered reads only the saved flag, so a fresh start shows isRemembered true but
 * isLoggedIn false until restoreLogin runs.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.response.user.LoginResultData;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.response.user.LoginResultToken;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.share.UserPrefs;

public class LoginSession {
	MyApplication app;
	Context context;
	UserPrefs prefs;

	public LoginSession(Context context) {
		this.context = context;
		this.app = ((MyApplication) context.getApplicationContext());
		this.prefs = new UserPrefs(context);
	}

	/**
	 * data.getInfo() and data.getToken() must both be non-null. setLogin(true) is what makes
	 * isRemembered return true on a later start.
	 */
	public void saveLogin(LoginResultData data) {
		this.app.setLoginInfo(data.getInfo());
		this.app.setLoginToken(data.getToken());
		this.app.setLoggedIn(true);
		this.prefs.saveUser(data.getInfo().getUid(), data.getInfo().getTel(),
				data.getToken().getKey(), data.getToken().getSecret());
		this.prefs.setLogin(true);
	}

	/**
	 * Unlike cacheStore below, this also writes the store to prefs.
	 */
	public void saveStore(String storeId, String storeName) {
		this.app.setStoreId(storeId);
		this.app.setAppTitle(storeName);
		this.prefs.saveStore(storeId, storeName);
	}

	public boolean isLoggedIn() {
		return this.app.isLoggedIn();
	}

	/**
	 * Same as saveStore, but nothing is written to prefs, so the values last only as long as
	 * the application object.
	 */
	public void cacheStore(String storeId, String storeName) {
		this.app.setStoreId(storeId);
		this.app.setAppTitle(storeName);
	}

	public boolean isRemembered() {
		return this.prefs.isLogin();
	}

	/**
	 * Marks the user as logged in without checking that the saved key or secret exist. The rebuilt
	 * info and token carry only uid, tel, key and secret; their other fields keep their defaults.
	 */
	public void restoreLogin() {
		String key = this.prefs.getUserTokenKey();
		String secret = this.prefs.getUserTokenSecret();
		this.app.setLoggedIn(true);
		LoginResultInfo loginInfoData = new LoginResultInfo();
		loginInfoData.setUid(this.prefs.getUserId());
		loginInfoData.setTel(this.prefs.getUserTel());

		LoginResultToken loginInfoToken = new LoginResultToken();
		loginInfoToken.setKey(key);
		loginInfoToken.setSecret(secret);

		this.app.setLoginInfo(loginInfoData);
		this.app.setLoginToken(loginInfoToken);
	}

	/**
	 * Clears the user and token from memory and prefs, but leaves the store id and title as they
	 * are.
	 */
	public void logout() {
		this.app.setLoggedIn(false);
		this.app.setLoginInfo(null);
		this.app.setLoginToken(null);
		this.prefs.setLogin(false);
		this.prefs.clearUserToken();
	}

	public LoginResultInfo getLoginInfo() {
		return this.app.getLoginInfo();
	}

	/**
	 * Comes straight from the application object; no method in this class sets it.
	 */
	public UserInfo getUserInfo() {
		return this.app.getUserInfo();
	}
}
