/*
 * Invites friends to the app in several ways. The user can send an SMS to a typed or picked
 * number, share to Weibo, to WeChat chat or moments, to QQ or to Qzone, or scan a QR code of the
 * app download URL. onCreate sets up the WeChat, Tencent and Weibo APIs from the ContactPickerPage
 * base, then builds share helpers around them. A picked contact arrives through onContactPicked.
 * Weibo results return through handleWeiboResponse in onCreate, on recreation, and in onNewIntent,
 * and onResponse shows a toast for them.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.net.ContactPickerPage;
import com.telsazo.beautifulfan.share.ImageUtil;
import com.telsazo.beautifulfan.share.QqShare;
import com.telsazo.beautifulfan.share.SmsShare;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.share.WeChatShare;
import com.telsazo.beautifulfan.share.WeiboShare;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * 邀请好友activity
 */
public class InvitationActivity extends ContactPickerPage implements IWeiboHandler.Response {
	EditText phoneEdit;
	TextView sendButton, contactsButton;
	SmsShare smsShare;
	WeChatShare wxShare;
	QqShare qqShare;
	WeiboShare weiboShare;
	String phoneNumber;
	ImageView qrCodeView;

	View xlwbLayout, qqLayout, qzoneLayout, weixinLayout, pyqLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The APIs are created before the share helpers because each helper's constructor takes
		// its API object.
		initWxApi();
		initTencentApi();
		initWeiboApi();
		// Init Share objects
		wxShare = new WeChatShare(this, wxApi);
		qqShare = new QqShare(this, tencentApi);
		smsShare = new SmsShare(this);
		weiboShare = new WeiboShare(this, weiboApi);

		// 当 Activity 被重新初始化时（该 Activity 处于后台时，可能会由于内存不足被杀掉了），需要调用 {@link IWeiboShareAPI#handleWeiboResponse} 来接收微博客户端返回的数据。
		// 执行成功，返回 true，并调用 {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
		try {
			// Draws a 150-size QR code of the download URL into qrCodeView, which must already be
			// assigned. Any failure is only printed and leaves the view empty.
			Bitmap qrCodeImg = ImageUtil.createQrCode(ServerUrls.appDownloadUrl, this, 150);
			qrCodeView.setImageBitmap(qrCodeImg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the trimmed number in phoneNumber. An empty entry and a badly formatted number each
	 * get their own toast.
	 */
	private boolean validatePhone() {
		phoneNumber = phoneEdit.getText().toString().trim();
		if (StringUtils2.isEmpty(phoneNumber)) {
			showToast("请输入手机号");
			return false;
		} else if (!StringUtils2.isPhoneNumber(phoneNumber)) {
			showToast("手机号格式不对");
			return false;
		}
		return true;
	}

	@Override
	public void onContactPicked(String phone) {
		// The number is shown in the field; validatePhone reads the field again on send, so later
		// edits by the user win.
		phoneNumber = phone;
		phoneEdit.setText(phone);
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.invite_friends));
		phoneEdit = (EditText) findViewById(R.id.invitation_tel_et);
		sendButton = (TextView) findViewById(R.id.invitation_tel_send);
		contactsButton = (TextView) findViewById(R.id.invitation_txl_tv);

		xlwbLayout = findViewById(R.id.xlwb_layout);
		weixinLayout = findViewById(R.id.weixin_layout);
		pyqLayout = findViewById(R.id.pyq_layout);
		qqLayout = findViewById(R.id.qq_layout);
		qzoneLayout = findViewById(R.id.qzone_layout);
		qrCodeView = (ImageView) findViewById(R.id.invitation_qrcode_iv);

		// setOnClickListener
		sendButton.setOnClickListener(this);
		contactsButton.setOnClickListener(this);
		xlwbLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		pyqLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);

		// Giving focus to the QR image keeps the phone field from taking focus when the screen
		// opens.
		qrCodeView.setFocusable(true);
		qrCodeView.requestFocus();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_invitation;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the base class handles the result, the QQ SDK gets the same result so its share
		// callbacks can run.
		super.onActivityResult(requestCode, resultCode, data);
		if (tencentApi != null) {
			tencentApi.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first, then the cases below run.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.invitation_tel_send:
			if (validatePhone()) {
				smsShare.sendSms(phoneNumber);
			}
			break;

		case R.id.invitation_txl_tv:
			// Create an intent to "pick" the contact phone
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			// The literal 1 is this picker's request code.
			startActivityForResult(intent, 1);
			break;

		case R.id.xlwb_layout:
			weiboShare.shareDefault();
			break;

		case R.id.weixin_layout:
			// 0: chat session
			wxShare.shareDefault(0, "");
			break;

		case R.id.pyq_layout:
			// 1: moments timeline
			wxShare.shareDefault(1, "");
			break;

		case R.id.qq_layout:
			// QQ and Qzone send the default share: the app download page.
			qqShare.shareToQq(ServerUrls.appDownloadUrl);
			break;

		case R.id.qzone_layout:
			// Unlike the QQ case, no URL is passed here.
			qqShare.shareToQzone();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数来接收微博客户端返回的数据；执行成功，返回 true，并调用
		// {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only OK, cancel and fail give a toast; any other code is ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			// For a failure the SDK's error message is appended to the toast text.
			Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
