/*
 * Shows a news or activity page in a WebView and lets the user share it. onRefresh resolves the
 * URL: the intent's "type" picks which serializable "detail" object to read a url from, and if
 * none is found it builds a newsDetailComm address from the API base URL, the app sid and the "id"
 * extra. onResume then loads that URL, adding DataLoader headers only when its scheme and host
 * match the API base URL. The top-right button fills the share popup with the app name, the
 * current title and the URL, then shows it.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.DataLoader;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.response.MainIndexInfo;
import com.telsazo.beautifulfan.response.meir.BannerListInfo;
import com.telsazo.beautifulfan.response.meir.MarkNewListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.SharePopup;

/**
 * 类描述:新闻资讯 详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsDetailActivity extends BaseActivity {
    /** id **/
    String newsId;

    String url;

    /** webview **/
    WebView webView;

    /** 类型 **/
    int type;

    @Override
    public void initViews() {
        newsId = getIntent().getStringExtra("id");
        // Also read again in onRefresh, which runs from onCreate and sets the value actually used
        // to pick the detail type.
        type = getIntent().getIntExtra("type", 0);
        webView = (WebView) findViewById(R.id.view_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        initWxApi();
        initTencentApi();
        initWeiboApi();
        sharePopup = new SharePopup(this, wxApi, tencentApi, weiboApi);
        popupWindow = sharePopup.getPopupWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onRefresh the URL is never empty, because the fallback always builds one.
        if (StringUtils2.isEmpty(url)) {
            onRefresh();
        }
        // The DataLoader headers go only to pages served from the API host; any other page is
        // loaded without them.
        if (isApiHost(url)) {
            webView.loadUrl(url, DataLoader.getHeaders());
        } else {
            webView.loadUrl(url);
        }
    }

    private boolean isApiHost(String target) {
        if (target == null) {
            return false;
        }
        Uri api = Uri.parse(ServerUrls.apiBaseUrl);
        Uri page = Uri.parse(target);
        return api.getHost() != null && api.getHost().equalsIgnoreCase(page.getHost())
                && api.getScheme() != null && api.getScheme().equalsIgnoreCase(page.getScheme());
    }

    private void onRefresh() {
        type = getIntent().getIntExtra("type", 0);
        // The "detail" extra is cast to the class that matches the type: 0 and 1 expect
        // MarkNewListItemInfo, 2 MainIndexBanner, 3 BannerInfo. Any other type leaves the URL
        // untouched, so it falls through to the built address.
        switch (type) {
            case 0:
            case 1:
                setTitleText("活动");
                MarkNewListInfo.MarkNewListItemInfo markNewDetail = (MarkNewListInfo.MarkNewListItemInfo) getIntent().getSerializableExtra("detail");
                if (StringUtils2.isNotEmpty(markNewDetail.url)){
                    url = markNewDetail.url;
                }
                break;
            case 2:
                setTitleText("新闻资讯");
                MainIndexInfo.MainIndexBanner mainIndexDetail = (MainIndexInfo.MainIndexBanner) getIntent().getSerializableExtra("detail");
                if (StringUtils2.isNotEmpty(mainIndexDetail.getUrl())){
                    url = mainIndexDetail.getUrl();
                }
                break;
            case 3:
                setTitleText("新闻资讯");
                BannerListInfo.BannerInfo bannerDetail = (BannerListInfo.BannerInfo) getIntent().getSerializableExtra("detail");
                if (StringUtils2.isNotEmpty(bannerDetail.url)){
                    url = bannerDetail.url;
                }
                break;
        }
        if (StringUtils2.isEmpty(url)) {
            StringBuffer buffer = new StringBuffer();
            // 地址
            buffer.append(ServerUrls.apiBaseUrl + "v1/main/newsDetailComm")
                  .append("?");
            // 参数sid
            buffer.append("sid=" + app.getSid());
            // 参数id
            buffer.append("&id=" + newsId);
            url = buffer.toString();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_common;
    }

    // 右上角按钮
    @Override
    public void onRightDone(View view) {
        super.onRightDone(view);
        // The share content is set just before each show, so it uses the title and URL current at
        // that moment; a tap while the popup is already open does nothing.
        if (!popupWindow.isShowing()){
            sharePopup.setShareContent(getString(R.string.app_name), titleView.getText().toString(), url);
            popupWindow.showAtLocation((View) findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    protected PopupWindow popupWindow;
    SharePopup sharePopup;
}
