/*
 * Screen that sends trimmed feedback content and contact text through apiClient.feedback and
 * receives the reply on messageHandler under code FEEDBACK_TYPE. onMessage shows a thank-you toast
 * and closes the screen on success, or shows the server message on failure.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.user.FeedBackReq;
import com.telsazo.beautifulfan.response.CommonResult;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
	/**
	 * Message code shared by the request and onMessage; the two must match.
	 */
	private final int FEEDBACK_TYPE = 1;

	EditText contentEdit, contactEdit;
	TextView commitButton;

	@Override
	public void initViews() {
		setTitleText(getString(R.string.feedback));
		contentEdit = (EditText) findViewById(R.id.feedback_content_et);
		contactEdit = (EditText) findViewById(R.id.feedback_contact_et);
		commitButton = (TextView) findViewById(R.id.feedback_commit_tv);
		commitButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.feedback_commit_tv:
			FeedBackReq req = new FeedBackReq();
			// Both fields are sent after trimming. Empty input is not checked here and reaches the
			// server as an empty string.
			req.content = contentEdit.getText().toString().trim();
			req.contact = contactEdit.getText().toString().trim();
			apiClient.feedback(messageHandler, FEEDBACK_TYPE, req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case FEEDBACK_TYPE:
			CommonResult result = (CommonResult) msg.obj;
			if (result.isSuccess()) {
				showToast("提交成功，感谢您的反馈");
				// The screen finishes only on success, so a failed submit keeps the typed text for
				// another try.
				finish();
			} else {
				showToast(result.getMsg());
			}
			break;
		default:
			break;
		}
	}
}
