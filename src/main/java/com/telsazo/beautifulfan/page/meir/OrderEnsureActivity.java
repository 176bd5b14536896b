/*
 * Shows an order confirmation screen for either a normal appointment or a rush order, chosen by
 * the detailType intent extra. bindOrderInfo reads the login info, the store info and the passed
 * extras into fields and fills the views. Tapping the commit button sends one of two requests from
 * those fields. onMessage receives the reply by its what code and opens OrderSuccessActivity on
 * success or shows the server message. Tapping the phone text opens SelectTelActivity with request
 * code 1, and onActivityResult writes the chosen number back into the view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.meir.OrderAppointReq;
import com.telsazo.beautifulfan.request.meir.RushKillReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.MainIndexInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjRushDetailInfo;
import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

public class OrderEnsureActivity extends BaseActivity {

	View myTelLayout;
	TextView myTelText;
	TextView timeText;
	TextView addressText;
	TextView teacherText;
	TextView projNameText;
	TextView projPriceText;
	ImageView projImage;
	TextView discountText;
	TextView totalText;
	TextView commitButton;

	public String detailType;
	public String timeId, day;
	/**
	 * These what codes are passed to apiClient and matched in onMessage; they must differ so the
	 * appoint and rushkill replies each reach their own case.
	 */
	private final int normalOrderWhat = 1;
	private final int rushOrderWhat = 2;
	String selectedTel; //选择的电话

	public String beauticianUid; // 美容师编号
	public String serviceId; // 服务编号
	public String rushId; // 抢购编号

	LoginResultInfo loginInfo; //登陆信息
	MainIndexInfo.MainIndexStore mainIndexStore;
	BeaticianInfo beautician; //从上一页传递过来的
	MeirProjRushDetailInfo.MeirProjRushTeacherInfo rushTeacher; //从上一页传递过来的
	private MeirProjDetailInfo.MeirProjDetailData projDetail; //从上一页传递过来
	private MeirProjRushDetailInfo.MeirProjRushDetailData rushDetail;

	/**
	 * These are parsed from the detail strings only when those are non-empty, so a missing value
	 * leaves 0 in place; a non-numeric value makes Double.parseDouble throw NumberFormatException.
	 */
	double price, rushPrice;
	double originalPrice;
	double discount = 0;
	public String timeStr;

	private void bindOrderInfo() {
		loginInfo = app.getLoginInfo();
		mainIndexStore = app.getMainIndexStore();
		timeStr = getIntent().getStringExtra("time_str"); // 预约时间

		detailType = getIntent().getStringExtra("detailType");
		// The intent must carry detailType, since equals is called on it directly; any value other
		// than type_normal takes the rush branch, which reads a different set of extras.
		if (detailType.equals("type_normal")) {
			discount = 0;
			beautician = (BeaticianInfo) getIntent().getSerializableExtra(
					"beaticianInfo"); // 选择的美容师
			beauticianUid = beautician.uid;

			projDetail = (MeirProjDetailInfo.MeirProjDetailData) getIntent()
					.getSerializableExtra("detail");
			serviceId = getIntent().getStringExtra("serv_id");
			timeId = getIntent().getStringExtra("time_id");
			day = getIntent().getStringExtra("day");

			if (StringUtils2.isNotEmpty(projDetail.price)) {
				price = Double.parseDouble(projDetail.price);
			}
			if (StringUtils2.isNotEmpty(projDetail.price_ori)) {
				originalPrice = Double.parseDouble(projDetail.price_ori);
			}

			if (StringUtils2.isNotEmpty(projDetail.top_img)) {
				imageLoader.displayImage(projDetail.top_img, projImage);
			}
			teacherText.setText("美容师：" + beautician.name);
			projNameText.setText("美容项目：" + projDetail.title);
			projPriceText.setText("价格：" + StringUtils2.formatPrice(projDetail.price));

			// For example, price_ori 128 and price 98 give 30, shown as a minus sign plus
			// formatMoney(30); if the original price is missing it stays 0, the difference is
			// negative and is clamped to 0.
			discount = originalPrice - price;
			discount = discount > 0 ? discount : 0;
			discountText.setText("-" + StringUtils2.formatMoney(discount));
			totalText.setText(StringUtils2.formatMoney(price));
		}else{
			rushTeacher = (MeirProjRushDetailInfo.MeirProjRushTeacherInfo) getIntent()
					.getSerializableExtra("beaticianInfo");
			rushDetail = (MeirProjRushDetailInfo.MeirProjRushDetailData) getIntent()
					.getSerializableExtra("detail");
			rushId = getIntent().getStringExtra("rush_id");

			if (StringUtils2.isNotEmpty(rushDetail.price)) {
				price = Double.parseDouble(rushDetail.price);
			}
			if (StringUtils2.isNotEmpty(rushDetail.rush_price)) {
				rushPrice = Double.parseDouble(rushDetail.rush_price);
			}

			if (StringUtils2.isNotEmpty(rushDetail.top_img)) {
				imageLoader.displayImage(rushDetail.top_img, projImage);
			}
			// This one is not clamped: price 100 and rush_price 80 give 20.0, shown by plain
			// concatenation as ￥-20.0, and an empty rush_price leaves rushPrice at 0, so the whole
			// price shows as the discount.
			discount = price - rushPrice;
			teacherText.setText("美容师："+rushTeacher.name);
			projNameText.setText("美容项目："+rushDetail.title);
			projPriceText.setText("原价：￥"+rushDetail.price);
			discountText.setText("￥-"+discount);
			totalText.setText("￥"+rushDetail.rush_price);
		}

		// This runs for both flows; loginInfo and mainIndexStore come from app and are
		// dereferenced without a null check.
		myTelText.setText(loginInfo.getTel());
		timeText.setText(timeStr);
		addressText.setText(mainIndexStore.getAddr());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bindOrderInfo writes into the views, so initViews must already have run by this point.
		bindOrderInfo();
	}

	// 普通预约
	private void commitNormalOrder() {
		// Every field used here is set only in the type_normal branch of bindOrderInfo.
		OrderAppointReq req = new OrderAppointReq();
		req.tid = beauticianUid;
		req.service_id = serviceId;
		req.time_id = timeId;
		req.day = day;
		apiClient.appoint(messageHandler, normalOrderWhat, req);
	}

	// 抢购预约
	private void commitRushOrder() {
		RushKillReq req = new RushKillReq();
		// Only rushId is sent, and it is set in the rush branch of bindOrderInfo.
		req.rush_id = rushId;
		apiClient.rushkill(messageHandler, rushOrderWhat, req);
	}

	@Override
	public void onMessage(Message message) {
		super.onMessage(message);
		CommonResult result;
		switch (message.what) {
		case normalOrderWhat: //普通预约
			result = (CommonResult) message.obj;
			if (result.isSuccess()) {
				// finish runs after navigating, so pressing back on the success page does not land
				// here; a failure keeps this page open and shows the server message as a toast.
				goToActivity(OrderSuccessActivity.class);
				finish();
			}else{
				showToast(result.getMsg());
			}
			break;
		case rushOrderWhat:
			result = (CommonResult) message.obj;
			if (result.isSuccess()) {
				goToActivity(OrderSuccessActivity.class);
				finish();
			}else{
				showToast(result.getMsg());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.orderdan_ensure));
		myTelLayout = findViewById(R.id.orderensure_mytel_layout);
		myTelText = (TextView) findViewById(R.id.orderensure_mytel_tv);
		timeText = (TextView) findViewById(R.id.orderensure_time_tv);
		addressText = (TextView) findViewById(R.id.orderensure_address_tv);
		teacherText = (TextView) findViewById(R.id.orderensure_teacher_tv);
		projNameText = (TextView) findViewById(R.id.orderensure_proj_nameTv);
		projPriceText = (TextView) findViewById(R.id.orderensure_proj_priceTv);
		projImage = (ImageView) findViewById(R.id.orderensure_proj_img);
		discountText = (TextView) findViewById(R.id.orderensure_yhvalueTv);
		totalText = (TextView) findViewById(R.id.orderensure_totalTv);
		commitButton = (TextView) findViewById(R.id.orderensure_commit_btn);
		myTelText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_orderensure;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 1 is the one onClick passes to startActivityForResult for
			// SelectTelActivity; the returned tel extra replaces the shown number and is kept in
			// selectedTel.
			case 1:
				selectedTel = data.getStringExtra("tel");
				myTelText.setText(selectedTel);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.orderensure_mytel_tv:
			startActivityForResult(new Intent(this, SelectTelActivity.class), 1);
			break;
		case R.id.orderensure_commit_btn:
			// This repeats the detailType check from bindOrderInfo, so the request matches the fields
			// loaded for that flow.
			if (detailType.equals("type_normal")){
				commitNormalOrder();
			}else{
				commitRushOrder();
			}
			break;
		default:
			break;
		}
	}

}
