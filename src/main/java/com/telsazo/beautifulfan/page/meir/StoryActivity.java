/*
 * Shows an activity page in a WebView and lets the user share it. The MainIndexActivity from the
 * activity extra supplies the title, the URL to load and the share content. The right-hand button
 * opens a SharePopup over a dimming shadow view. Share results come back in two ways: Tencent
 * results through onActivityResult, and Weibo results through handleWeiboResponse into onResponse,
 * which shows a toast.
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
import com.telsazo.beautifulfan.response.MainIndexInfo.MainIndexActivity;
import com.telsazo.beautifulfan.widget.SharePopup;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

public class StoryActivity extends BaseActivity implements IWeiboHandler.Response {
    String defaultUrl = "http://h5test.example/#/st/1";
    WebView webView;

    View shadowView;
    MainIndexActivity activityInfo;
    protected PopupWindow sharePopup;
    SharePopup shareHelper;

    String userName; //登录用户的昵称

    private void initData() {
        initWxApi();
        initTencentApi();
        initWeiboApi();
        userName = app.getAppTitle();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        // This must run before the SharePopup is built below, because the popup is given wxApi,
        // tencentApi and weiboApi.
        initData();
        activityInfo = (MainIndexActivity) getIntent().getSerializableExtra("activity");
        setRightText("分享");

        shadowView = findViewById(R.id.webview_shadow);
        webView = (WebView) findViewById(R.id.view_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled so the loaded page can run its scripts and use
        // local storage.
        webSettings.setJavaScriptEnabled(true);

        shareHelper = new SharePopup(this, wxApi, tencentApi, weiboApi);
        sharePopup = shareHelper.getPopupWindow();
        sharePopup.setOnDismissListener(new StoryDismissListener(this));

        // Without the activity extra nothing is loaded: the title, the WebView page and the share
        // content all stay unset.
        if (activityInfo != null) {
            setTitleText(activityInfo.getTitle());
            webView.loadUrl(activityInfo.getLink());
            shareHelper.setShareContent(getString(R.string.app_name),activityInfo.getTitle(),activityInfo.getLink());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_common;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the Tencent API so that its share flow receives the answer.
        if (tencentApi != null) {
            tencentApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Weibo responses are read from the intent here when the activity is re-created from saved
        // state, and in onNewIntent when the share answer brings it back to the front.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes other than ERR_OK, ERR_CANCEL and ERR_FAIL show nothing.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                // Only the failure toast adds the SDK's errMsg after the localized text.
                Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResponse.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onRightDone(View v) {
        super.onRightDone(v);
        // Opening is skipped while the popup is already showing, so repeated taps do not replay
        // the shadow animation. The popup is anchored at the bottom centre of the webview_view
        // layout.
        if(!sharePopup.isShowing()) {
            showShadow();
            sharePopup.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void showShadow(){
        shadowView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shadow_in);
        shadowView.startAnimation(animation);
    }

    /**
     * Plays shadow_out on the shadow view; its counterpart, showShadow, also makes the view
     * visible before fading it in.
     */
    public void hideShadow(){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shadow_out);
        shadowView.startAnimation(animation);
    }
}
