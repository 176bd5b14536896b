package com.telsazo.beautifulfan.page.meir;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telsazo.beautifulfan.share.DensityUtils;

class ShowMoreWebViewClient extends WebViewClient {
    final MeirProjDetailActivity activity;

    ShowMoreWebViewClient(MeirProjDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // "showmore://<height>" resizes the description view to the given height
        if (url.startsWith("showmore://")) {
            String[] parts = url.split("//");
            int height = Integer.parseInt(parts[1]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(height, this.activity.getApplicationContext()));
            this.activity.descWebView.setLayoutParams(params);
            // Returning true keeps the WebView from loading the showmore link itself.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }

    }
}
