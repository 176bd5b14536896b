/*
 * Edits one profile field, chosen by the "info_type" extra, with its current value taken from
 * "info_content". bindInfo sets up the screen: a text field for nickname and real name, a
 * male/female radio group for sex, and only a title for email and phone. On commit, onClick builds
 * an UpdateUserinfoReq holding the edited field and sends it. A successful reply under UPDATE_TYPE
 * marks the user info as changed, returns RESULT_OK and closes. onRefresh touches views, so it
 * needs initViews to have run first.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.user.UpdateUserinfoReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.share.StringUtils2;

/**
 * 修改个人信息
 */
public class InfoChangeActivity extends BaseActivity {
	/**
	 * Message id shared by the update request and its reply case in onMessage.
	 */
	private final int UPDATE_TYPE = 1;

	TextView commitButton;
	EditText contentEdit;
	InfoType infoType;
	TextView titleView;
	/**
	 * title feeds both the empty-field toast and the menu title; sex holds the value sent for the
	 * sex field.
	 */
	String title, content, sex;

	TextView menuTitle;
	View textLayout, sexLayout;
	RadioButton maleButton, femaleButton;
	RadioGroup sexGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onRefresh();
	}

	/**
	 * Saves the trimmed text in content for the request; an empty entry shows "<title>不能为空" and
	 * returns false.
	 */
	private boolean checkContent() {
		content = contentEdit.getText().toString().trim();
		if (StringUtils2.isEmpty(content)) {
			showToast(this, title + "不能为空");
			return false;
		}
		return true;
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case UPDATE_TYPE:
			CommonResult commonResult = (CommonResult) msg.obj;
			if (commonResult.isSuccess()) {
				showToast("修改成功");
				// Flag on the app object so other screens know the user info changed.
				app.setUserInfoChanged(true);
				setResult(RESULT_OK, new Intent(this, MeInfoActivity.class));
				finish();
			} else {
				showToast(commonResult.getMsg());
			}
		default:
			break;
		}
	}

	@Override
	public void initViews() {
		menuTitle=(TextView)findViewById(R.id.menu_title);
		titleView = (TextView) findViewById(R.id.infochange_title);
		contentEdit = (EditText) findViewById(R.id.infochange_content);
		commitButton = (TextView) findViewById(R.id.infochange_commit_btn);
		textLayout=findViewById(R.id.info_change_textlayout);
		sexLayout=findViewById(R.id.info_change_sexlayout);
		sexGroup=(RadioGroup)findViewById(R.id.info_change_sex_group);
		maleButton=(RadioButton)findViewById(R.id.info_change_sex_maleRb);
		femaleButton=(RadioButton)findViewById(R.id.info_change_sex_remaleRb);
		// this serves as the click listener; the onClick override below handles the commit button.
		commitButton.setOnClickListener(this);
	}

	public void onRefresh() {
		// With no info_type extra nothing is bound and the screen keeps its layout defaults.
		infoType = (InfoType) getIntent().getSerializableExtra("info_type");
		content = getIntent().getStringExtra("info_content");
		if (infoType != null) {
			bindInfo();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_infochange;
	}

	@Override
	public void onClick(View v) {
		UpdateUserinfoReq request = null;
		switch (v.getId()) {
		case R.id.infochange_commit_btn:
			request = new UpdateUserinfoReq();
			// Nickname and real name must pass checkContent; a failed check returns before any
			// request is sent.
			if (infoType == InfoType.nickname) {
				if (checkContent()) {
					request.nickname = content;
				} else {
					return;
				}
			} else if (infoType == InfoType.realname) {
				if (checkContent()) {
					request.realname = content;
				} else {
					return;
				}
			} else if (infoType == InfoType.sex) {
				// sex is either the starting value from the extra or the one last set by the radio
				// group's listener.
				request.sex = sex;
			} else if (infoType == InfoType.phoneNum) {
				
			}
			apiClient.updateUser(messageHandler, UPDATE_TYPE, request);
			break;

		default:
			break;
		}
	}

	public void bindInfo() {
		// The text is set even for the sex type, where the text layout is then hidden.
		contentEdit.setText(content);
		if (infoType == InfoType.nickname) {
			title = "昵称";
			contentEdit.setHint("规则：2~32位汉字或字母");
			textLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.GONE);
			titleView.setText(title);
		} else if (infoType == InfoType.realname) {
			title = "真实姓名";
			contentEdit.setHint("请输入姓名");
			textLayout.setVisibility(View.VISIBLE);
			sexLayout.setVisibility(View.GONE);
			titleView.setText(title);
		} else if (infoType == InfoType.sex) {
			title = "性别";
			sex=content;
			// The extra must be non-null here. Exactly "m" checks male; any other value, such as
			// "f" or "", checks female.
			if (sex.equals("m")) {
				maleButton.setChecked(true);
			} else {
				femaleButton.setChecked(true);
			}
			textLayout.setVisibility(View.GONE);
			sexLayout.setVisibility(View.VISIBLE);
			// The listener is attached after the initial check is set, so that setup does not fire
			// it.
			sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
		} else if (infoType == InfoType.email) {
			title = "邮箱";
		}else if (infoType == InfoType.phoneNum) {
			title = "手机";
		}
		// Email and phone only change this title; the layouts keep their layout defaults.
		menuTitle.setText(title);
	}

}
