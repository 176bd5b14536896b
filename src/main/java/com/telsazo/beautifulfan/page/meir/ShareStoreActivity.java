/*
 * Shows the store's business card page in a WebView and lets the user share it to WeChat, QQ or
 * Weibo. initViews loads a share URL built from the API base and the session id. It then sets up
 * the three share clients through initData and gives a SharePopup that same URL. The right-hand
 * "分享" button dims the page with a shadow overlay and shows the popup. Weibo share results come
 * back through onCreate or onNewIntent, and onResponse reports them as toasts.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.DataLoader;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.widget.SharePopup;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

public class ShareStoreActivity extends BaseActivity  implements IWeiboHandler.Response  {

	WebView webView;
	public View shadowView;
	protected PopupWindow sharePopup;
	SharePopup shareDialog;

	private void initData() {
		// Sets up wxApi, tencentApi and weiboApi, which SharePopup receives.
		initWxApi();
		initTencentApi();
		initWeiboApi();
		storeName = app.getAppTitle();
	}
	
	String storeName;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void initViews() {
		setTitleText("店铺名片");
		setRightText("分享");
		shadowView = findViewById(R.id.webview_shadow);
		webView = (WebView) findViewById(R.id.view_webview);
		StringBuffer params = new StringBuffer();
		// The same URL is loaded here and used as the shared link, for example the base plus
		// "v1/main/shareStore?sid=" and the session id.
		params.append(ServerUrls.apiBaseUrl + "v1/main/shareStore");
		params.append("?sid=" + app.getSid());
		webView.loadUrl(params.toString(), DataLoader.getHeaders());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// Must come before the SharePopup constructor below, which takes the three share clients
		// as arguments.
		initData();
		shareDialog = new SharePopup(this, wxApi, tencentApi, weiboApi);
		sharePopup = shareDialog.getPopupWindow();
		shareDialog.setShareContent(
			getString(R.string.app_name),
			"快来" + storeName + "美容吧！",
			params.toString()
		);
		// 关闭窗口
		sharePopup.setOnDismissListener(new ShareStoreDismissListener(this));
	}

	public void showShadow() {
		shadowView.setVisibility(View.VISIBLE);
		Animation shadowAnimIn = AnimationUtils.loadAnimation(this, R.anim.shadow_in);
		shadowView.startAnimation(shadowAnimIn);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.webview_common;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// When the activity is recreated, its intent is passed to weiboApi in case it holds a
		// Weibo share response; weiboApi must already be set up by this point.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this running activity is handed to weiboApi, which reports the
		// share result through onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}
	
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Any other error code is ignored and gives no feedback.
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
	
	@Override
	public void onRightDone(View rightView) {
		super.onRightDone(rightView);
		
		// Guards against showing the popup twice; the shadow is revealed before the popup so that
		// it sits behind it.
		if(!sharePopup.isShowing()){
			showShadow();
			sharePopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	
	public void hideShadow() {
		// Plays the shadow_out animation on the overlay that showShadow revealed.
		Animation shadowAnimout = AnimationUtils.loadAnimation(this, R.anim.shadow_out);
		shadowView.startAnimation(shadowAnimout);
	}
}
