/*
 * Lets the user type a phone number or pick one from contacts, and returns it to the caller.
 * Tapping the contacts view opens the system contact picker, and the chosen number lands in the
 * input through onContactPicked. Tapping commit validates the input and finishes with the number
 * under "tel". A CommonResult message with tag 1 instead shows a toast, and closes the screen on
 * success.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.ContactPickerPage;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.share.StringUtils2;

public class SelectTelActivity extends ContactPickerPage {

	private final int requestCode = 1;

	TextView phoneInput;
	TextView commitView;
	String phoneNumber;
	View contactsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			case 1: {
				CommonResult result = (CommonResult) msg.obj;
				// Success shows "修改成功" and closes the screen; failure shows the server message and
				// keeps it open.
				handleResult(result);
				} 
				break;
		}		
	}	
	
	public void handleResult(CommonResult result) {
		if (result.isSuccess()) {
			showToast(this, "修改成功");
			finish();
		} else {
			showToast(this, result.getMsg());
		}
	}

	private int countdownSeconds = 60;
	boolean enabled = true;

	private boolean validatePhone() {
		// The trimmed text is also stored in phoneNumber, which the commit handler reads
		// afterwards. Only emptiness is checked, so any non-blank text passes.
		phoneNumber = phoneInput.getText().toString().trim();
		if (StringUtils2.isEmpty(phoneNumber)) {
			showToast(this, "请输入手机号");
			return false;
		}
		return true;
	}
	
	@Override
	public void onContactPicked(String phone) {
		// Replaces whatever was typed with the picked number, which the user can still edit before
		// committing.
		phoneInput.setText(phone);
	}
	
	@Override
	public void initViews() {
			setTitleText(getString(R.string.phone_number));
			phoneInput = (TextView) findViewById(R.id.bindphone_tel_text);
			contactsView = findViewById(R.id.bindphone_txlselect_view);
			commitView = (TextView) findViewById(R.id.bindphone_commit_view);
		commitView.setOnClickListener(this);
		contactsView.setOnClickListener(this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_select_phone;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result handling is left entirely to ContactPickerPage.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bindphone_txlselect_view:
				// Uses request code 1, the same value as the requestCode field.
				startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
				break;
			case R.id.bindphone_commit_view: {
				if (validatePhone()) {
					// The result intent names OrderActivity and carries the number under "tel".
					Intent intent = new Intent(this, OrderActivity.class);					
					intent.putExtra("tel", phoneNumber);
					setResult(RESULT_OK, intent);
					finish();
				}
			} break;
		}
	}

}
