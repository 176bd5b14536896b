/*
 * Shows the order-success screen; tapping the return view opens MyOrderFormActivity and closes
 * this screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;

public class OrderSuccessActivity extends BaseActivity {

	TextView returnView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.order_success));
		returnView = (TextView) findViewById(R.id.orderresult_return_view);
		// Clicks come back to onClick below, which matches on the view id.
		returnView.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_orderresult;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.orderresult_return_view:
			goToActivity(MyOrderFormActivity.class);
			finish(); // 完成后销毁当前页面
			break;

		default:
			break;
		}
	}

}
