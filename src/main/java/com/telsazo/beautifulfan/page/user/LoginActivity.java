/*
 * Signs a user in with a phone number and a verification code requested from the server. Tapping
 * the get-code text checks the phone and sends a code request. The reply, handled in onMessage,
 * either starts a countdown on a background LoginCountdown or restores the prompt. doLogin checks
 * both fields and sends a login request. On success it saves the login, then either opens store
 * selection or reuses the stored store and fetches user info. fromActivity holds the caller's name
 * so navigateToMain can return there.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.request.user.LoginRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.user.LoginResult;
import com.telsazo.beautifulfan.share.StringUtils2;

public class LoginActivity extends BaseActivity {

	EditText phoneEdit, codeEdit;
	TextView getCodeText, infoText;
	String phone, code;

	private String fromActivity;
	/**
	 * Message codes sent with each request and matched in onMessage; they must differ from each
	 * other and from 0, which onMessage treats as a countdown redraw.
	 */
	private final int LOGIN_TYPE = 1, GET_CODE_TYPE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller passes its name in the "fromAc" extra; it is null when the extra is absent,
		// and navigateToMain then just finishes.
		fromActivity = getIntent().getStringExtra("fromAc");
		hideLeftView();
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.please_login));
		phoneEdit = (EditText) findViewById(R.id.login_phone_et);
		codeEdit = (EditText) findViewById(R.id.login_identic_et);
		getCodeText = (TextView) findViewById(R.id.login_getidenti_tv);
		infoText = (TextView) findViewById(R.id.login_info);
		getCodeText.setOnClickListener(this);
		SpannableString spanString = new SpannableString(getString(R.string.login_info));
		// The span covers characters 13 to 19 of the login_info string (the end index is
		// exclusive), so that string must be at least 20 characters long or setSpan throws
		// IndexOutOfBoundsException.
		spanString.setSpan(new DocLinkSpan(this, 2), 13, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoText.setText(spanString);
		// Without LinkMovementMethod the TextView would not pass taps to the clickable span.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch(msg.what) {
		case LOGIN_TYPE:
			LoginResult r = (LoginResult) msg.obj;
			if (r.isSuccess()) {
				onLoginSuccess(r);
			} else {
				showToast(r.getMsg());
			}
			break;
		case GET_CODE_TYPE:
			CommonResult cr = (CommonResult) msg.obj;
			if (cr.isSuccess()) {
				codeSent=true;
				restartCountdown();
			} else {
				codeSent=false;
				// Putting the get_yzm text back is what allows another request, because onClick
				// only asks for a code while the label equals that text.
				getCodeText.setText(getString(R.string.get_yzm));
				showToast(cr.getMsg());
			}
			break;
		case 0:
			// At 0 the prompt returns; otherwise the number left is shown, for example countdown
			// 45 shows "45".
			if (countdown == 0) {
				getCodeText.setText(getString(R.string.get_yzm));
			} else {
				getCodeText.setText(countdown+"");
			}
			break;
		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.login_getidenti_tv:
			// The label text works as the lock: while it shows a countdown number rather than
			// get_yzm, taps do nothing, so a second code cannot be requested during the countdown.
			if(validatePhone() && getString(R.string.get_yzm).equals(getCodeText.getText().toString()) ) {
				requestCode();
			}
			break;
		}
	}

	private void onLoginSuccess(LoginResult r) {
		loginSession.saveLogin(r.getData());
		String storeId = prefs.getStoreId();
		String storeName = prefs.getStoreName();

		// With no stored store, the user picks a store first; otherwise the stored store is
		// taken again and user info is fetched.
		if (StringUtils2.isEmpty(storeId)) {//无上次登录信息，先选门店
			// Finishing removes the login screen from the back stack, so Back from store selection
			// does not return here.
			goToActivity(StoreSelectActivity.class);
			finish();
		} else {//使用上次登录信息
			loginSession.cacheStore(storeId, storeName);
			userInfoFetcher.requestUserInfo(apiClient, new LoginUserInfoListener(this));
		}
	}


	/** 登录完成后返回来源页面 */
	void navigateToMain(int code) {
		// Only a MainActivity caller gets its MainActivity brought back with the result code; any
		// other caller is returned to by finishing.
		if(fromActivity != null && fromActivity.equals("MainActivity")) {	//From MainActivity
			Intent it = new Intent(this, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP removes any activities above an existing MainActivity and
			// hands it this intent, rather than creating a second MainActivity.
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			it.putExtra("fromAc", getClass().getSimpleName());
			it.putExtra("code", code);
			startActivity(it);
			finish();
		}else {
			finish();		// From others
		}
	}



	public void doLogin(View view) {
		// validateInputs also stores the trimmed phone and code fields that the request reads
		// below.
		if (!validateInputs()) return;

		LoginRequest req = new LoginRequest();
		req.tel = phone;
		req.code = code;
		req.registration_id = app.getRegistrationId();
		apiClient.showProgress("正在登录，请稍后...");
		apiClient.doLogin(messageHandler, LOGIN_TYPE, req);
	}

	/**
	 * The phone is checked first, so when both fields are empty only the phone toast shows; true
	 * is returned only when both are non-empty after trimming.
	 */
	private boolean validateInputs() {
		phone = phoneEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		if (StringUtils2.isEmpty(phone)) {
			showToast(this, "请输入手机号");
		} else if (StringUtils2.isEmpty(code)) {
			showToast(this, "请输入验证码");
		} else {
			return true;
		}
		return false;
	}

	private void requestCode() {
		GetCodeReq req = new GetCodeReq();
		req.type=1;
		// phone was filled by validatePhone, which onClick calls just before this method.
		req.tel = phone;
		apiClient.showProgress(null);
		apiClient.getCode(messageHandler, GET_CODE_TYPE, req);
	}

	private boolean validatePhone() {
		phone = phoneEdit.getText().toString().trim();
		if (StringUtils2.isEmpty(phone)) {
			showToast(this, "请输入手机号");
			return false;
		}
		return true;
	}

	/** 验证码计时器 */
	int countdown = 60;
	boolean codeSent = true;

	/**
	 * The count is reset to 60 before each new thread, so every successful code request starts a
	 * full countdown.
	 */
	private void restartCountdown() {
		countdown = 60;
		runCountdown();
	}

	private void runCountdown() {
		new Thread(new LoginCountdown(this)).start();
	}


}
