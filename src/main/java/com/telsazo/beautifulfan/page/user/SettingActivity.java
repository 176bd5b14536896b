/*
 * Settings screen built from one SectionAdapter with a feedback section, an update-check and about
 * section, and a logout footer shown only when logged in. A SwitchView in the top bar mirrors the
 * receive-notice preference; changes are saved and reverted if saving fails. Logout goes through a
 * confirmation dialog, then an API call, then onMessage, which ends the session and closes the
 * screen on success.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.widget.OnCheckedChangeListener;
import com.telsazo.beautifulfan.widget.SwitchView;
import com.umeng.update.UmengUpdateAgent;

import cn.lorrenia.android.widget.SectionAdapter;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements OnCheckedChangeListener{

	ListView mainListView;
	SectionAdapter listAdapter;
	
	private LinearLayout topRightLayout;
	private SwitchView toggleSwitch;
	/**
	 * Last value successfully saved to prefs; it is used to restore the switch when saving fails.
	 */
	boolean pushEnabled;
	
	TextView logoutView;
	/**
	 * Handler code for the logout reply. Being a compile-time constant, it can label a case in
	 * onMessage.
	 */
	final int logoutWhat = 1;

	@Override
	public void initViews() {
		setTitleText(getString(R.string.setting));
		// 上右按钮
		mainListView = (ListView) findViewById(R.id.setting_mainlist);
		topRightLayout = (LinearLayout) findViewById(R.id.setting_top_rightlayout);
		toggleSwitch = new SwitchView(this);
		topRightLayout.addView(toggleSwitch);
		
		listAdapter = new SectionAdapter();
		// 反馈
		View feedbackListSection = LayoutInflater.from(this).inflate(R.layout.common_three_line, null);
		listAdapter.addView(feedbackListSection);
		listAdapter.addAdapter(new SettingListAdapter(this, new String[] {getString(R.string.feedback)}, null));
		
		// 关于
		View aboutListSection = LayoutInflater.from(this).inflate(R.layout.common_three_line, null);
		listAdapter.addView(aboutListSection);
		// The second array holds right-hand texts matched by index: the version label for check
		// update and an empty one for about.
		listAdapter.addAdapter(new SettingListAdapter(this, new String[] {getString(R.string.check_update),getString(R.string.about_us)}, new String[] {"当前版本:"+packageInfo.versionName,""}));
		
		// 退出登录
        if(loginSession.isLoggedIn()) {
        	View logoutListFooter = LayoutInflater.from(this).inflate(R.layout.me_info_bottom, null);
        	logoutView = (TextView) logoutListFooter.findViewById(R.id.dislogin_commit_tv);
        	logoutView.setOnClickListener(this);
        	listAdapter.addView(logoutListFooter);
        }
        mainListView.setAdapter(listAdapter);
        
        toggleSwitch.setOnCheckedChangeListener(this);
        mainListView.setOnItemClickListener(new SettingItemClickListener(this));
	}

	public void onRefresh() {
		// 加载推送开关
		pushEnabled = prefs.isReceiveNotice();
		toggleSwitch.setChecked(pushEnabled);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.dislogin_commit_tv:
			confirmLogout();
			break;

		default:
			break;
		}
	}

	/**
	 * 检查更新
	 */
	final void checkUpdate(){
		// Allows any network, enables the automatic popup and clears the download and dialog
		// listeners, then starts the check. Results go to UpdateListener.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setDialogListener(null);
		UmengUpdateAgent.setUpdateListener(new  UpdateListener(this));
		UmengUpdateAgent.update(this);
		
	}
	
	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch(msg.what){
			case logoutWhat:
				CommonResult result = (CommonResult) msg.obj;
				// The local session is cleared only after the server accepts the logout, and then
				// the screen closes. Otherwise the server's message is shown.
				if (result.isSuccess()) {
					showToast("退出登录成功");
					loginSession.logout();
					finish();
				} else {
					showToast(result.getMsg());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		// The background changes first, then the new value is saved. If saving fails, the switch
		// is set back to pushEnabled.
		if (isChecked) {
			toggleSwitch.setContainerBg(R.drawable.set_select_bg9);
		} else {
			toggleSwitch.setContainerBg(R.drawable.set_select_gray9);
		}
		
		if(prefs.setReceiveNotice(isChecked)){
			pushEnabled = isChecked;
		} else {
			showToast("设置失败，请重新尝试");
			toggleSwitch.setChecked(pushEnabled);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs toggleSwitch, which initViews() creates.
		onRefresh();
	}
	
	/**
	 * 退出登录
	 */
	protected void confirmLogout() {
		showConfirmDialog("确定退出登录", new LogoutConfirmListener(this));
	}

	
}
