/*
 * Holds process-wide state: a static instance set in onCreate, login result and token, user info,
 * store id, avatar, counters and several flags, which screens read and write through getters and
 * setters. onCreate also creates the preference store used by getSid, reads the push registration
 * id, starts push and registers a custom notification layout. BaseActivity adds each screen to the
 * activities list, and startActivityChecked reads loggedIn.
 */
package com.telsazo.beautifulfan;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.share.UserPrefs;
import com.telsazo.beautifulfan.response.MainIndexInfo;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.response.user.LoginResultToken;
import com.telsazo.beautifulfan.response.user.UserInfo;

import java.util.ArrayList;

public class MyApplication extends Application {
	
	public String appName;
	public String registrationId;

	/**
	 * Used as the window title by MainActivity, in initTabs and in onResume while page 0 is shown.
	 */
	public String appTitle;

	/**
	 * BaseActivity.initBase appends each screen as it is created; this class never removes
	 * entries.
	 */
	ArrayList<Activity> activities = new ArrayList<Activity>();

	public LoginResultInfo loginInfo;
	public LoginResultToken loginToken;
	private UserInfo userInfo;
	public String tokenValue;

	/**
	 * Set in onCreate and used only by getSid.
	 */
	UserPrefs accountStore;

	public Bitmap avatar;

	public String storeId;
	public String accountId;
	public String avatarUrl;

	/**
	 * Read by BaseActivity.startActivityChecked to decide whether a gated screen or the login
	 * screen opens.
	 */
	public boolean loggedIn = false;
	public int pendingCount = 0;
	private int unreadCount;

	MainIndexInfo.MainIndexStore mainIndexStore;
	private boolean notificationsEnabled;
	private boolean verified;
	private boolean profileComplete;
	private boolean online;
	private boolean userInfoChanged;
	private boolean storeChanged;

	/**
	 * Null until onCreate runs, since only onCreate calls setInstance.
	 */
	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	private static void setInstance(MyApplication instance) {
		MyApplication.instance = instance;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setMainIndexStore(MainIndexInfo.MainIndexStore mainIndexStore) {
		this.mainIndexStore = mainIndexStore;
	}

	public void setLoginInfo(LoginResultInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	public void setLoginToken(LoginResultToken loginToken) {
		this.loginToken = loginToken;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public LoginResultInfo getLoginInfo() {
		return loginInfo;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setNotificationsEnabled(boolean notificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
	}

	public LoginResultToken getLoginToken() {
		return this.loginToken;
	}

	public void setProfileComplete(boolean profileComplete) {
		this.profileComplete = profileComplete;
	}

	public String getAccountId() {
		return this.accountId;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public MainIndexInfo.MainIndexStore getMainIndexStore() {
		return this.mainIndexStore;
	}

	public UserInfo getUserInfo() {
		return this.userInfo;
	}

	public boolean isVerified() {
		return verified;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	/**
	 * When storeId is empty this falls back to the stored store id and keeps it in the field, so
	 * later calls skip the prefs. accountStore must already be set by onCreate.
	 */
	public String getSid() {
		if (StringUtils2.isEmpty(storeId)) {
			storeId = this.accountStore.getStoreId();
		}
		return storeId;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public boolean isNotificationsEnabled() {
		return notificationsEnabled;
	}

	public String getAppName() {
		return appName;
	}

	public boolean isProfileComplete() {
		return profileComplete;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set first so code reached later in onCreate can already use getInstance.
		setInstance(this);

		this.accountStore = new UserPrefs(this);

		this.appName = this.getResources().getString(
				R.string.app_name);

		// Read before JPushInterface.init, printed to standard output and kept in registrationId
		// for getRegistrationId.
		registrationId = JPushInterface.getRegistrationID(this);

		System.out.println("jpush-Reg.id:" + registrationId);

		JPushInterface.init(this);

		// Binds notify_layout and its image, name and message view ids; registering it under
		// builder id 2 makes pushes that name builder 2 use this layout with the launcher icon.
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				this, R.layout.notify_layout, R.id.notify_imageLog,
				R.id.notify_name, R.id.notify_msg);
		builder.statusBarDrawable = R.drawable.ic_launcher;
		builder.layoutIconDrawable = R.drawable.ic_launcher;
		JPushInterface.setPushNotificationBuilder(2, builder);

	}

	public boolean isUserInfoChanged() {
		return userInfoChanged;
	}

	public void setUserInfoChanged(boolean userInfoChanged) {
		this.userInfoChanged = userInfoChanged;
	}

	public void setStoreChanged(boolean storeChanged) {
		this.storeChanged = storeChanged;
	}

	public boolean isStoreChanged() {
		return storeChanged;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public boolean isOnline() {
		return online;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

}
