/*
 * Gives the app's screens a common base: subclasses get their title-bar views cached, a set of
 * helpers built for them, and utility methods for toasts, confirm dialogs, empty-list views,
 * loading dialogs and navigation. Helpers include the API client, data loader, login session,
 * prefs and image loader. Login-gated navigation reads MyApplication.loggedIn. Messages sent to
 * messageHandler come back through onMessage. Both back paths finish with the same reverse slide
 * animation, and analytics sessions are paired in onResume and onPause.
 */
package com.telsazo.beautifulfan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorrenia.android.ShareHelper;
import cn.lorrenia.android.bitmap.cache.ImageLoaderFactory;

import com.telsazo.beautifulfan.api.ApiClient;
import com.telsazo.beautifulfan.api.DataLoader;
import com.telsazo.beautifulfan.api.LoginSession;
import com.telsazo.beautifulfan.listener.ActionListener;
import com.telsazo.beautifulfan.listener.MessageListener;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.UserInfoFetcher;
import com.telsazo.beautifulfan.share.UserPrefs;
import com.telsazo.beautifulfan.page.meir.CommonImageView;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.widget.HandyTextView;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for screens. onCreate sets the layout from getLayoutId(), builds shared helpers in initBase, then
 * calls the subclass hook initViews(); subclasses supply getLayoutId() and initViews().
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener,
		MessageListener {
	/**
	 * Title-bar views, looked up by setContentView; they stay null when the layout lacks those ids
	 * or no layout was set.
	 */
	public TextView leftView;
	public TextView rightButton;
	public TextView titleView;
	/**
	 * Filled in initBase; packageInfo stays null if the package lookup throws
	 * NameNotFoundException.
	 */
	public PackageManager packageManager;
	public PackageInfo packageInfo;
	public ImageLoader imageLoader;
	public ApiClient apiClient;
	public LoginSession loginSession;
	public DataLoader requestManager;
	/**
	 * Built in initBase with the plain loading layout; showLoadingText replaces it with a text
	 * variant.
	 */
	public Dialog loadingDialog;
	public final static String TAG = BaseActivity.class.getName();
	public UserPrefs prefs;
	public View rightLayout;
	public View titleLayout;// title总布局
	public Dialog confirmDialog;
	public TextView confirmText, cancelText;
	/**
	 * One Toast shared by both showToast overloads, created on first use.
	 */
	Toast toast;
	public IWXAPI wxApi;
	public Tencent tencentApi;
	public MyApplication app;
	public ShareHelper sharer;
	public DateUtil dateUtil;
	public Handler handler;
	public UserInfoFetcher userInfoFetcher;
	private final int requestCodeFirst = 0x99;
	private final int requestCodeSecond = 0x98;
	/**
	 * Read at the start of onCreate, so a subclass must set it false in a field initializer or
	 * constructor to skip the slide-in animation.
	 */
	public boolean animateEnter = true;
	public IWeiboShareAPI weiboApi = null;
	/**
	 * Hands each message to onMessage on the looper of the thread that built this activity.
	 */
	public Handler messageHandler = new BaseActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (animateEnter) {
			this.overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_left_out);
		}

		// If getLayoutId() returns 0 or less, no layout is set and the title-bar fields stay null.
		if (this.getLayoutId() > 0) {
			this.setContentView(this.getLayoutId());
		}
		// initBase must run before initViews(), because initViews implementations use prefs, loginSession
		// and userInfoFetcher.
		this.initBase();
		this.initViews();
	}

	/**
	 * The layout resource to set, or 0 for none.
	 */
	public abstract int getLayoutId();

	/**
	 * Sets up the screen's views once the shared helpers exist.
	 */
	public abstract void initViews();

	/**
	 * Registers this screen in MyApplication's activity list, then creates the helpers;
	 * getApplicationContext() must be a MyApplication or the cast throws ClassCastException.
	 */
	private void initBase() {

		this.sharer = new ShareHelper(this);

		this.app = (MyApplication) this.getApplicationContext();
		this.app.addActivity(this);
		this.apiClient = ApiClient.getInstance(this);
		this.requestManager = new DataLoader(this);
		loadingDialog = new Dialog(this, R.style.LoadDialog);
		loadingDialog.setContentView(R.layout.loading_dialog);

		try {
			packageManager = this.getPackageManager();
			packageInfo = packageManager
					.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		prefs = new UserPrefs(this);
		imageLoader = ImageLoaderFactory.create(this);
		imageLoader.setDefaultBitmap(null);
		handler = new Handler();
		this.loginSession = new LoginSession(this);
		this.userInfoFetcher = new UserInfoFetcher();
		this.dateUtil = new DateUtil();
	}

	public void goToLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		this.startActivity(intent);
	}

	public void setRightTextColor(int resId) {
		rightButton.setTextColor(this.getResources().getColor(resId));
	}

	/**
	 * Inflates a fresh toast layout on each call and sets it on the shared Toast, so later calls
	 * reuse one Toast object with new text.
	 */
	public synchronized void showToast(Context context, String showString) {
		View toastLayout = LayoutInflater.from(this).inflate(
				R.layout.common_toast, null);
		HandyTextView textView = (HandyTextView) toastLayout
				.findViewById(R.id.toast_text);
		textView.setText(showString);
		if (toast == null) {
			toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setView(toastLayout);
		toast.show();
	}

	/**
	 * When requireAuth is true and the user is not logged in, only the login screen opens; the
	 * given intent is neither started nor passed on, so the caller must start it again after
	 * login.
	 */
	public void startActivityChecked(Intent intent, boolean requireAuth) {
		if (requireAuth) {
			if (!this.app.loggedIn) {
				Intent intentLogin = new Intent();
				intentLogin.setClass(this, LoginActivity.class);
				startActivity(intentLogin);
			} else {
				startActivity(intent);
			}
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Does nothing by default; subclasses override it to handle messages posted to messageHandler.
	 */
	public void onMessage(Message message) {

	}

	/**
	 * 显示空数据
	 */

	public void showListPlaceholder(ListView listview, String text) {

		// Builds a one-row adapter that maps the "content" key onto no_data_view, replacing any
		// adapter the list had, so the placeholder shows as the list's only item.
		List<Map<String, String>> imgMapsList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", text);
		imgMapsList.add(map);
		String[] from = { "content" };
		int[] to = { R.id.no_data_view };
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				imgMapsList, R.layout.no_data_layout, from, to);
		listview.setAdapter(adapter);
	}

	public void goToActivity(@SuppressWarnings("rawtypes") Class targetClass) {
		Intent intent = new Intent();
		intent.setClass(this, targetClass);
		this.startActivity(intent);
	}

	public synchronized void showToast(String showString) {
		View toastLayout = LayoutInflater.from(this).inflate(
				R.layout.common_toast, null);
		HandyTextView textView = (HandyTextView) toastLayout
				.findViewById(R.id.toast_text);
		textView.setText(showString);
		if (toast == null) {
			toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setView(toastLayout);
		toast.show();
	}

	/**
	 * Passes the image view's on-screen x and y and its pixel width and height as extras; the 0, 0
	 * transition turns off the window animation for the preview.
	 */
	public void openImagePreview(String url, ImageView imgView) {
		Intent intent = new Intent(this, CommonImageView.class);
		intent.putExtra("url", url);
		int[] location = new int[2];
		imgView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);

		intent.putExtra("width", imgView.getWidth());
		intent.putExtra("height", imgView.getHeight());
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * 显示消息框
	 */
	public void showConfirmDialog(String content, final ActionListener listener) {
		// Creates a new dialog on each call and replaces confirmDialog; the click handlers only
		// forward to listener.onPrimary or onSecondary, so dismissing the dialog is up to the
		// listener.
		confirmDialog = new Dialog(this, R.style.MyDialog);
		confirmDialog.setContentView(R.layout.if_do_dialog);
		TextView title = (TextView) confirmDialog
				.findViewById(R.id.textView_do_info);
		title.setText(content);
		confirmText = (TextView) confirmDialog
				.findViewById(R.id.input_ifdo_confirm);
		cancelText = (TextView) confirmDialog
				.findViewById(R.id.input_ifdo_cancel);
		confirmText.setOnClickListener(new ConfirmClickListener(this, listener));
		cancelText.setOnClickListener(new CancelClickListener(this, listener));
		confirmDialog.show();
	}

	/**
	 * 检查空数据
	 */
	public void updateEmptyState(List<?> list) {
		// Needs a view with id empty_view in the current layout; it is shown whenever
		// ListUtil.isNotEmpty reports false.
		if (ListUtil.isNotEmpty(list)) {
			hideEmptyView();
		} else {
			showEmptyView();
		}
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 15 dp gives
	 * 22.5 + 0.5 = 23.0, so 23 px.
	 */
	public int dpToPx(int dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public void applyTitleLayout() {
		// Both views share one LayoutParams object that fixes their width at 120 dp, which is 240
		// px at density 2.0.
		int leftWidth = this.dpToPx(120);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				leftWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		leftView.setLayoutParams(params);
		rightLayout.setLayoutParams(params);
	}

	/**
	 * 添加空数据view
	 */
	public void attachEmptyView(ListView listView, String text) {
		// The empty view starts GONE and is added to the list's parent, which must be a ViewGroup
		// for the cast; setEmptyView then shows it in place of the list while the adapter is
		// empty.
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.empty_view, null);
		TextView empty_nameTv = (TextView) emptyView
				.findViewById(R.id.empty_nameTv);
		empty_nameTv.setText(text);
		emptyView.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
	}

	public int getScreenWidth() {
		// Width in pixels of the default display, read through WindowManager.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	public void setTitleText(String text) {
		this.titleView.setText(text);
	}

	public void hideLeftView() {
		leftView.setVisibility(View.INVISIBLE);
	}

	public void setRightText(String text) {
		this.rightButton.setText(text);
	}

	/**
	 * Dismisses the current loading dialog if it is showing, then builds a cancelable text dialog
	 * that dialogKeyListener closes on Back. The dialog is not shown here, so callers follow with
	 * showLoading.
	 */
	public void showLoadingText(String loadStr) {
		if (loadingDialog != null) {
			hideLoading();
			loadingDialog = null;
		}
		loadingDialog = new Dialog(this, R.style.LoadDialogText);
		loadingDialog.setContentView(R.layout.loading_dialog_text);
		loadingDialog.setOnKeyListener(dialogKeyListener);
		loadingDialog.setCancelable(true);
		TextView text = (TextView) loadingDialog.findViewById(R.id.loading_text);
		text.setText(loadStr);
	}

	public void showLoading() {
		loadingDialog.show();
	}

	public void setEmptyText(String text) {
		TextView empty_nameTv = (TextView) this.findViewById(R.id.empty_nameTv);
		empty_nameTv.setText(text);
	}

	/**
	 * Field initialisers run at construction, so this listener exists before any showLoadingText
	 * call even though it is declared below the methods.
	 */
	public DialogInterface.OnKeyListener dialogKeyListener = new DialogKeyListener(this);

	public void hideLoading() {
		// Dismisses only while showing, so a second call does nothing.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void setTranslucentIfNeeded() {
		// FLAG_TRANSLUCENT_STATUS exists from KITKAT (API 19) on, so older versions skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// OR sets the flag bit and AND with its complement clears it, leaving every other window
		// flag unchanged.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Both methods need a view with id empty_view in the current layout.
	 */
	public void showEmptyView() {
		this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
	}

	public void hideEmptyView() {
		this.findViewById(R.id.empty_view).setVisibility(View.GONE);
	}

	/**
	 * The share SDK clients are created only when a subclass calls these init methods; initBase
	 * does not call them.
	 */
	public void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	public void initTencentApi() {
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",
				this.getApplicationContext());
	}

	public void initWeiboApi() {
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
	}

	/**
	 * Takes a View so it can serve as a click handler; it finishes the screen with the same
	 * reverse slide as onBackPressed.
	 */
	public void onBack(View v) {
		this.finish();
		overridePendingTransition(R.anim.push_main_in,
				R.anim.activity_right_out);
	}

	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition(R.anim.push_main_in,
				R.anim.activity_right_out);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs the analytics session with onResume for every screen that extends this class and
		// calls super.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void setContentView(int resId) {
		// Every setContentView(int) call, including the one in onCreate, looks up the title-bar
		// views again, so the fields follow the latest layout.
		super.setContentView(resId);
		titleLayout = findViewById(R.id.viewTitleLayout);
		leftView = (TextView) findViewById(R.id.menu_left_view);
		titleView = (TextView) findViewById(R.id.menu_title);
		rightButton = (TextView) findViewById(R.id.menu_right_btn);
		rightLayout = findViewById(R.id.menu_right_layout);
	}

	/**
	 * Empty click hooks that subclasses override.
	 */
	public void addAdd(View view) {

	}

	public void addPic(View view) {

	}

	public void addExpre(View view) {

	}

	/**
	 * 点击右键
	 */
	public void onRightDone(View view) {
	}

	@Override
	public void onClick(View v) {
	}

}
