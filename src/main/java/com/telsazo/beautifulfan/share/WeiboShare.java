/*
 * Shares a web page card to Weibo through the Sina SDK. The constructor builds a default title,
 * summary and download URL from the app name for shareDefault. shareToWeibo takes caller text and
 * pairs a plain-text object with a web page object whose thumbnail is the launcher icon. It sends
 * both as one multi-message request from the stored context, which must be an Activity for the
 * cast.
 */
package com.telsazo.beautifulfan.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

import java.io.IOException;
import java.io.InputStream;

public class WeiboShare {
	
	Context context;
	
	String shareTitle;
	String shareSummary;
	String targetUrl;
	
	IWeiboShareAPI weiboApi = null;
	
	public WeiboShare(Context context,IWeiboShareAPI weiboApi){
		this.context = context;
		this.weiboApi = weiboApi;
		
		shareTitle = "推荐使用"+context.getString(R.string.app_name)+"APP";
		shareSummary = context.getString(R.string.app_name)+"APP"+"，快来使用吧！";
		targetUrl = ServerUrls.appDownloadUrl;
	}
	
	private TextObject createTextObject(String summary) {
		TextObject textObject = new TextObject();
		textObject.text = summary;
		return textObject;
	}
	
	private WebpageObject createWebpageObject(String title,String summary,String targetUrl) {
        WebpageObject webpageObject = new WebpageObject();
        // A fresh GUID for each object gives every shared card its own identifier.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = title;
        webpageObject.description = summary;
        
        // The icon is read as a raw stream and decoded through BitmapDrawable; the stream is
        // closed after decoding, and a close failure is only printed.
        InputStream input = context.getResources().openRawResource(R.drawable.ic_launcher);
        Bitmap bitmap = new BitmapDrawable(input).getBitmap();
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        webpageObject.setThumbImage(bitmap);
        webpageObject.actionUrl = targetUrl;
        webpageObject.defaultText = "Webpage 默认文案";
        return webpageObject;
    }

	public void shareDefault(){
		shareToWeibo(shareTitle,shareSummary,targetUrl);
	}
	
	public void shareToWeibo(String title,String summary,String targetUrl){
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = createTextObject(summary);
        weiboMessage.mediaObject = createWebpageObject(title,summary,targetUrl);
        
     	SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction tag.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest((Activity)context, request);
	}
}
