/*
 * Wraps SharedPreferences for the user's id, phone and token pair, the login flag, the chosen
 * store and the notice setting. Each method opens its file afresh through the context, and every
 * writer commits synchronously on the calling thread. Getters return a default when a key is
 * absent: empty strings for text, false for login and true for notices. User data and store data
 * sit in separate files, so clearing the token leaves the store choice untouched.
 */
package com.telsazo.beautifulfan.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences.Editor;

@SuppressLint("ShowToast")
public class UserPrefs {

	private final String userInfoPrefsName = "userInfo";
	private final String keyUserId = "userId";
	private final String keyUserTel = "userTel";
	private final String keyUserTokenKey = "userTokenKey";
	private final String keyUserTokenSecret = "userTokenSecret";
	private final String keyIfInstall = "ifInstall";
	private final String keyIfLogin = "ifLogin";

	Context context;

	private final String communityPrefsName = "communityInfo";
	private final String keyCityName = "cityName";
	private final String keyStoreId = "storeId";
	private final String keyStoreName = "storeName";

	private final String noticePrefsName = "cityName";

	private final String keyIfReceiveNotice = "ifReceiveNotice";

	String appId = "YOUR_APP_ID";

	public UserPrefs(Context context) {
		this.context = context;
	}

	/**
	 * Blanks only the token pair; user id, phone and the login flag stay, and the token getters
	 * then return the same empty strings as for a token never saved.
	 */
	public void clearUserToken() {
		Editor editor = context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).edit();
		editor.putString(keyUserTokenKey, "");
		editor.putString(keyUserTokenSecret, "");
		editor.commit();
	}

	public void saveUser(String userId, String userTel, String userTokenKey,
			String userTokenSecret) {
		Editor editor = context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).edit();
		editor.putString(keyUserId, userId);
		editor.putString(keyUserTel, userTel);
		editor.putString(keyUserTokenKey, userTokenKey);
		editor.putString(keyUserTokenSecret, userTokenSecret);
		editor.commit();

	}

	public void setLogin(boolean isLogin) {
		Editor editor = context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(keyIfLogin, isLogin);
		editor.commit();
	}

	/**
	 * Stores the id and name under the store keys and returns commit's result, which is false if
	 * the write to disk failed.
	 */
	public boolean saveStore(String communityId, String communityName) {
		Editor editor = context.getSharedPreferences(communityPrefsName,
				Context.MODE_PRIVATE).edit();
		editor.putString(keyStoreId, communityId);
		editor.putString(keyStoreName, communityName);
		return editor.commit();
	}

	/**
	 * Reads false until setLogin(true) has been committed.
	 */
	public boolean isLogin() {
		return context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).getBoolean(keyIfLogin, false);
	}

	/**
	 * The notice flag lives in the file named by noticePrefsName, not in the user info file, so
	 * clearing user data does not reset it.
	 */
	public boolean setReceiveNotice(boolean isReceiveNotice) {
		Editor editor = context.getSharedPreferences(noticePrefsName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(keyIfReceiveNotice, isReceiveNotice);
		return editor.commit();
	}

	public String getUserId() {
		return context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).getString(keyUserId, "");
	}

	public String getUserTel() {
		return context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).getString(keyUserTel, "");
	}

	public String getUserTokenKey() {
		return context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).getString(keyUserTokenKey, "");
	}

	public String getUserTokenSecret() {
		return context.getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE).getString(keyUserTokenSecret, "");
	}

	/**
	 * Logs the id on every read; an empty string means no store has been saved.
	 */
	public String getStoreId() {
		String storeId = context.getSharedPreferences(communityPrefsName,
				Context.MODE_PRIVATE).getString(keyStoreId, "");
		Logger.debug("store_Id:" + storeId);
		return storeId;
	}

	public String getStoreName() {
		String storeName = context.getSharedPreferences(communityPrefsName,
				Context.MODE_PRIVATE).getString(keyStoreName, "");
		Logger.debug("store_Name:" + storeName);
		return storeName;
	}

	/**
	 * Defaults to true, so notices count as enabled until setReceiveNotice(false) is stored.
	 */
	public boolean isReceiveNotice() {
		return context.getSharedPreferences(noticePrefsName,
				Context.MODE_PRIVATE).getBoolean(keyIfReceiveNotice, true);
	}

}
