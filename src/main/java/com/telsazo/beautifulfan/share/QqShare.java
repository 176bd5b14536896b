/*
 * Shares the app to QQ and Qzone through the Tencent SDK and serves as its own result listener.
 * The constructor builds a default title and summary from the app name, plus the download URL. The
 * no-argument Qzone call uses all three defaults, and the one-argument QQ call uses the default
 * texts with the caller's URL. The three-argument overloads take caller text. Each call fills a
 * Bundle and passes the stored context cast to Activity, so that context must be an Activity.
 * Completion goes to the overridable onShareSuccess, errors become toasts and cancellations are
 * ignored.
 */
package com.telsazo.beautifulfan.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 封装好了qq分享
 */
public class QqShare implements com.tencent.tauth.IUiListener{
	
	Context context;
	com.tencent.tauth.Tencent qqApi;
	
	String shareTitle;
	String shareSummary;
	String targetUrl;

	public QqShare(Context context,com.tencent.tauth.Tencent qqApi){
		this.context = context;
		this.qqApi = qqApi;
		
		shareTitle = "推荐使用"+context.getString(R.string.app_name)+"APP";
		shareSummary = context.getString(R.string.app_name)+"APP"+"，快来使用吧！";
		targetUrl = ServerUrls.appDownloadUrl;
	}
	
	public void shareToQzone(){
		Bundle params = new Bundle();
		params.putInt("req_type", 1); 
		params.putString("title", shareTitle);
		params.putString("summary", shareSummary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		// Qzone shares carry a one-entry image list with a fixed logo URL; the QQ calls put no
		// image key in the Bundle.
		imageUrls.add("http://203.0.113.10:8888/logo/logo.png");
		params.putStringArrayList("imageUrl", imageUrls);
		params.putInt("cflag", 1);
		qqApi.shareToQzone((Activity)context, params, this);
	}
	
	public void shareToQq(String targetUrl){
		BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title",shareTitle);
		params.putString("summary", shareSummary);
		params.putString("targetUrl", targetUrl);
		qqApi.shareToQQ((Activity)context, params, this);
	}
	
	public void shareToQq(String title,String summary,String targetUrl){
		BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title",title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		qqApi.shareToQQ((Activity)context, params, this);
	}
	
	/**
	 * Empty hook that receives the SDK response from onComplete; override it in a subclass to
	 * react to a finished share.
	 */
	protected void onShareSuccess(JSONObject jsonValue){
		
	};
	
	public void shareToQzone(String title,String summary,String targetUrl){
		Bundle params = new Bundle();
		params.putInt("req_type", 1); 
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add("http://203.0.113.10:8888/logo/logo.png");
		params.putStringArrayList("imageUrl", imageUrls);
		params.putInt("cflag", 1);
		qqApi.shareToQzone((Activity)context, params, this);
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete(Object response) {
		// The cast assumes the SDK delivers a JSONObject; any other type throws ClassCastException
		// here.
		onShareSuccess((JSONObject)response);
	}

	@Override
	public void onError(com.tencent.tauth.UiError error) {
		// A null errorDetail is reported as QQ not being installed; otherwise errorDetail is appended
		// to the failure toast.
		if(error.errorDetail == null)
			Toast.makeText(context, "没有安装QQ", Toast.LENGTH_SHORT).show();
		else 
			Toast.makeText(context, "分享失败"+error.errorDetail, Toast.LENGTH_SHORT).show();
	}
}
