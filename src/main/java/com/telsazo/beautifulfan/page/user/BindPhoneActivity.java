/*
 * Binds a phone number to the account. The user types a number or picks one from the contacts app,
 * asks for a verification code, then submits the number with the code. Replies and ticks reach
 * onMessage through messageHandler: what 0 is a countdown tick, 1 is the bind result, and 2 is the
 * get-code reply, which the switch passes to default. The get-code button only acts while its
 * label equals the get_yzm string, so the label itself marks whether a countdown is running.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.request.user.LoginRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.share.StringUtils2;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
	TextView contactSelectView;
	TextView getCodeButton;
	/**
	 * Filled by checkPhone and checkVerifyCode just before they are used in a request.
	 */
	String phone, verifyCode;
	TextView commitView, phoneText, verifyCodeText;

	/**
	 * Matched in onActivityResult to recognise the contact-picker result.
	 */
	private final int PICK_CONTACT_REQUEST = 1; // 请求码
	/**
	 * Reset to 60 before each code request; onMessage shows it on the button and restores the
	 * get_yzm label once it reaches 0.
	 */
	int countdownSeconds = 60;
	boolean countdownEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Expects the cursor already positioned on the picked contact's row. It returns "" when the
	 * contact has no number; otherwise it queries that contact's phone rows.
	 */
	private String readContactPhone(Cursor cursor) {
		String hasPhone = "";
		String phoneNumber = "";
		if (cursor.getInt(cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER)) > 0) {
			String contactId = cursor.getString(cursor.getColumnIndex(Phone._ID));
			Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactId, null, null);
			if (phones.moveToFirst()) {
				// Each row overwrites phoneNumber, so for a contact with several numbers the last
				// row returned wins.
				while (!phones.isAfterLast()) {
					int numIndex = phones.getColumnIndex(Phone.NUMBER);
					int typeIndex = phones.getInt(phones.getColumnIndex(Phone.TYPE));
					phoneNumber = phones.getString(numIndex);
					phones.moveToNext();
				}
			}
			if (!phones.isClosed()) {
				phones.close();
			}
			return phoneNumber;
		}
		return hasPhone;
	}

	private void startCountdown() {
		// Each call starts a new thread, kept off the UI thread. The label check in onClick is the
		// only guard against overlapping countdowns.
		new Thread(new BindPhoneCountdown(this)).start();
	}

	private void stopCountdown() {
	}

	/**
	 * The number is read again from the field rather than from phone, so a bind can be submitted
	 * without first asking for a code; the reply comes back as what 1.
	 */
	private void bindPhone() {
		LoginRequest req = new LoginRequest();
		req.tel = phoneText.getText().toString().trim();
		req.code = verifyCode;
		apiClient.bindTel(messageHandler, 1, req);
	}

	/**
	 * Only rejects an empty entry; no format check is made here.
	 */
	private boolean checkPhone() {
		phone = phoneText.getText().toString().trim();
		if (StringUtils2.isEmpty(phone)) {
			showToast(this, "请输入手机号");
			return false;
		}
		return true;
	}

	private boolean checkVerifyCode() {
		verifyCode = verifyCodeText.getText().toString().trim();
		if (StringUtils2.isEmpty(verifyCode)) {
			showToast(this, "请输入验证码");
			return false;
		}
		return true;
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case 0:
			// Restoring the get_yzm label is what lets the get-code button work again.
			if (countdownSeconds == 0) {
				getCodeButton.setText(getString(R.string.get_yzm));
			} else {
				getCodeButton.setText(countdownSeconds + "");
			}
			break;
		case 1:
			handleResult((CommonResult) msg.obj);
			break;

		default:
			break;
		}
	}

	public void handleResult(CommonResult commonResult) {
		// On success the screen closes; on failure it stays open with the server's message so the
		// user can retry.
		if (commonResult.isSuccess()) {
			showToast(this, "修改成功");
			finish();
		} else {
			showToast(this, commonResult.getMsg());
		}
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.bind_tel));
		phoneText = (TextView) findViewById(R.id.bindphone_tel_text);
		verifyCodeText = (TextView) findViewById(R.id.bindphone_identicode_text);
		contactSelectView = (TextView) findViewById(R.id.bindphone_txlselect_view);
		getCodeButton = (TextView) findViewById(R.id.bindphone_identicode_get_btn);
		commitView = (TextView) findViewById(R.id.bindphone_commit_view);
		commitView.setOnClickListener(this);
		contactSelectView.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_phone;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PICK_CONTACT_REQUEST:
			if (resultCode == RESULT_OK) {
				// Get the URI that points to the selected contact
				Uri contactUri = data.getData();
				// managedQuery ties the cursor to this activity; moveToFirst puts it on the picked
				// contact's row, as readContactPhone requires.
				Cursor cursor = this.managedQuery(contactUri, null, null, null, null);
				cursor.moveToFirst();
				String phoneNumber = readContactPhone(cursor);
				phoneText.setText(phoneNumber);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindphone_txlselect_view:
			// Create an intent to "pick" the contact phone
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, PICK_CONTACT_REQUEST);
			break;
		case R.id.bindphone_identicode_get_btn:
			// checkPhone runs first so phone is set before the request is built. A tap while the
			// button shows seconds does nothing.
			if (checkPhone() && getString(R.string.get_yzm).equals(getCodeButton.getText().toString())) {
				// The counter is reset before the countdown thread starts, so the first tick
				// counts down from 60.
				countdownSeconds = 60;
				GetCodeReq req = new GetCodeReq();
				req.tel = phone;
				apiClient.getCode(messageHandler, 2, req);
				startCountdown();
				stopCountdown();
			}
			break;
		case R.id.bindphone_commit_view:
			if (checkVerifyCode()) {
				bindPhone();
			}
			break;
		default:
			break;
		}
	}
}
