/*
 * Builds a full-screen TextView in code with no layout resource. It fills the view with the
 * notification title, alert, message and extra string from the launching intent's extras.
 */
package com.telsazo.beautifulfan.receiver;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

/**
 * Shows the notification title, alert, message and extra from the launching intent, or a fixed
 * label when the intent carries no extras.
 */
public class TestJpushActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView showView = new TextView(this);
		// Stays as the visible text when there are no extras.
		showView.setText("用户自定义打开的Activity");
		Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
		if(bundle != null){
			StringBuilder sb = new StringBuilder();
			// A missing key yields null, which the concatenation prints as "null".
			sb.append("Title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
			sb.append("  Content : " + bundle.getString(JPushInterface.EXTRA_ALERT));
			sb.append("Message : " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			sb.append("extra : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			showView.setText(sb.toString());
		}
		// With no setContentView call, the added view is the only content and fills the window.
		addContentView(showView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
	}

}
