/*
 * Hosts the four-tab main page. onCreate sets the layout, starts the analytics online config and
 * the update check, wires the tab buttons, shows page 0 through FragmentSwitcher and registers a
 * push-message receiver. Tab checks reach pageSwitcher through TabCheckedListener, and selectTab
 * lets code switch tabs with animation. Back needs two presses within three seconds to leave.
 */
package com.telsazo.beautifulfan;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telsazo.beautifulfan.api.FragmentSwitcher;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主页
 */
public class MainActivity extends FragmentActivity {
	FragmentSwitcher pageSwitcher;
	LinearLayout fragmentRoot;
	MyApplication app;
	View mainLayout;
	public View footbar;
	private RadioGroup tabGroup;
	private RadioButton[] tabButtons = new RadioButton[4];
	/**
	 * Static, so other classes can tell whether this page is between onResume and onPause.
	 */
	public static boolean isForeground = false;
	private MessageReceiver receiver;
	private boolean pendingInit = false;
	long lastBackPressTime;
	Toast exitToast;
	boolean animateTabSwitch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		this.app = (MyApplication) this.getApplicationContext();
		MobclickAgent.updateOnlineConfig(this);
		UmengUpdateAgent.update(this);
		this.initViews();
		this.initTabs();
		registerJpushReceiver();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	private void initViews() {
		mainLayout = this.findViewById(R.id.main_layout);
		fragmentRoot = (LinearLayout) this.findViewById(R.id.fragmentRoot);
		footbar = this.findViewById(R.id.footbar_layout_ly);
		tabGroup = (RadioGroup) findViewById(R.id.query_type);
		tabButtons[0] = (RadioButton) this.findViewById(R.id.query_type_home);
		tabButtons[1] = (RadioButton) this.findViewById(R.id.query_type_meir);
		tabButtons[2] = (RadioButton) this.findViewById(R.id.query_type_circle);
		tabButtons[3] = (RadioButton) this.findViewById(R.id.query_type_me);
		for (int i = 0; i < tabButtons.length; i++) {
			Drawable[] drawables = tabButtons[i].getCompoundDrawables();
			// Sets each tab's top drawable to 28 dp square; every tab button needs a top compound
			// drawable, since drawables[1] is used directly.
			drawables[1].setBounds(0, 0, DensityUtils.dip2px(28, this),
					DensityUtils.dip2px(28, this));
			tabButtons[i].setCompoundDrawables(drawables[0], drawables[1],
					drawables[2], drawables[3]);
		}

		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	private void initTabs() {
		this.setTitle(this.app.getAppTitle());
		pageSwitcher = new FragmentSwitcher(this, fragmentRoot, 0);
		// animateTabSwitch is still false here, so the first page appears without animation.
		pageSwitcher.switchTo(0, null, this.animateTabSwitch);
	}

	public void registerJpushReceiver() {
		receiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Registered at runtime, so messages arrive only while this activity lives; onDestroy
		// unregisters it.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.ccnl.jpush.MESSAGE_RECEIVED_ACTION");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		isForeground = true;
		// The title is reset only while the home page is shown.
		if (pageSwitcher.getCurrentIndex() == 0) {
			this.setTitle(this.app.getAppTitle());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		try {
			// Exceptions from unregistering are swallowed so that super.onDestroy still runs.
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public void selectTab(int index) {
		if (index >= 0 && index <= 3) {
			// RadioGroup calls TabCheckedListener from setChecked, so the flag is true only during
			// this one switch; checking the tab that is already checked switches nothing, and
			// indexes outside 0 to 3 are ignored.
			animateTabSwitch = true;
			tabButtons[index].setChecked(true);
			animateTabSwitch = false;
		}
	}

	@Override
	public void onBackPressed() {

		long now = SystemClock.elapsedRealtime();
		// Example: a press at 10000 ms after one at 5000 ms shows the toast and records 10000; a
		// press at 11500 ms is 1500 ms later, within 3000, so the default back handling runs.
		if (now - lastBackPressTime > 3000) {
			if (exitToast == null) {
				exitToast = Toast.makeText(this, getString(R.string.exit_app),
						Toast.LENGTH_SHORT);
			}
			exitToast.show();
			lastBackPressTime = SystemClock.elapsedRealtime();
		} else {
			super.onBackPressed();
		}
	}
}
