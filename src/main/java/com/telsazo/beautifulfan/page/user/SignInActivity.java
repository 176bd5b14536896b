/*
 * Sign-in screen that binds its views from activity_sign_in and fills the date grid with
 * SignInDateAdapter. It requests translucent styling after the base onCreate.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity {
	
	ImageView returnView;
	TextView totalNumView,ruleView;
	GridView dateGridView;

	@Override
	public void initViews() {
		returnView = (ImageView) findViewById(R.id.signin_return_view);
		totalNumView = (TextView) findViewById(R.id.signin_total_num);
		dateGridView = (GridView) findViewById(R.id.signin_date_gridview);
		ruleView = (TextView) findViewById(R.id.signin_rule_tv);
		
		// Only the grid gets an adapter; the return, total and rule views are looked up here
		// without listeners or text.
		dateGridView.setAdapter(new SignInDateAdapter(this));
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_sign_in;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentIfNeeded();
	}

}
