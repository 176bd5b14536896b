/*
 * Builds a share panel as a PopupWindow around the inflated invitation layout and routes taps on
 * its five targets to the wxShare, qqShare and weiboShare helpers. Callers set the title, text and
 * link with setShareContent, then show the window returned by getPopupWindow. Each tap sends
 * whatever values are current, so they must be set before the user taps. The constructor creates
 * the helpers from the API objects it receives, so those are needed up front.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.share.QqShare;
import com.telsazo.beautifulfan.share.WeChatShare;
import com.telsazo.beautifulfan.share.WeiboShare;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class SharePopup implements View.OnClickListener{

	private int screenWidth;
	Handler handler = new SharePopupHandler(this);
	protected PopupWindow popupWindow;

	private IWXAPI wxApi;
	private com.tencent.tauth.Tencent tencentApi;
	private IWeiboShareAPI weiboApi;
	
	Context context;
	WeChatShare wxShare;
	QqShare qqShare;
	WeiboShare weiboShare;
	
	View xlwbLayout;
	View weixinLayout;
	View pyqLayout;
	View qqLayout;
	View qzoneLayout;
	
	String title;
	String content;
	String url;
	
	public SharePopup(Context context,IWXAPI wxApi,com.tencent.tauth.Tencent tencentApi,IWeiboShareAPI weiboApi){
		this.context = context;
		this.wxApi = wxApi;
		this.tencentApi = tencentApi;
		this.weiboApi = weiboApi;
		this.wxShare = new WeChatShare(context, wxApi);
		this.qqShare = new QqShare(context, tencentApi);
		this.weiboShare = new WeiboShare(context, weiboApi);
		// initView must run before the window is built, since it supplies the content view and
		// fills in the layout fields.
		View view = initView();
		//装载视图,和大小
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置popupWindow以外部分不能被控制
		popupWindow.setFocusable(true);
		//设置背景
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.default_gray));
		//忽略脸颊误触
		popupWindow.setIgnoreCheekPress();
		//设置动画
		popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
		//设置PopupWindow消失的监听事件
		popupWindow.setOnDismissListener(new SharePopupDismissListener(this));
	}
	
	private View initView(){
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		View view = LayoutInflater.from(context).inflate(R.layout.invitation_layout, null);
		xlwbLayout = view.findViewById(R.id.xlwb_layout);
		weixinLayout = view.findViewById(R.id.weixin_layout);
		pyqLayout = view.findViewById(R.id.pyq_layout);
		qqLayout = view.findViewById(R.id.qq_layout);
		qzoneLayout = view.findViewById(R.id.qzone_layout);
		// All five targets share this object as their click listener, and onClick tells them apart
		// by view id.
		xlwbLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		pyqLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		return view;
	}
	
	public PopupWindow getPopupWindow(){
		return popupWindow;
	}
	/**
	 * Values are stored as given and passed unchanged to whichever helper a later tap picks.
	 */
	public void setShareContent(String title,String content,String url){
		this.title = title;
		this.content = content;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; any other id is ignored.
		switch(v.getId()){
			case R.id.xlwb_layout:{
				weiboShare.shareToWeibo(title, content, url);
			}
			break;
			case R.id.weixin_layout:{
				//0：微信会话
				wxShare.shareWebPage(0, title, content, url);
			}
			break;
			case R.id.pyq_layout:{
				//1：微信朋友圈
				wxShare.shareWebPage(1, title, content, url);
			}
			break;
			case R.id.qq_layout:{
				// QQ and Qzone use the same helper through different methods.
				qqShare.shareToQq(title, content, url);
			}
			break;
			case R.id.qzone_layout:{
				qqShare.shareToQzone(title, content, url);
			}
			break;
			default:
			break;
		}
	}
}
