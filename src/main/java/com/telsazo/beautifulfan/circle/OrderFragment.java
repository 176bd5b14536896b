/*
 * Runs a three-step appointment screen: pick a time, then a beautician for that time, then service
 * projects, after which a commit row appears. A logged-in user who confirms then has the order
 * sent. Each step launches a picker activity for a result, and onActivityResult stores the
 * returned ids in fields and shows the chosen value in that step's row. Clearing follows the step
 * order: changing or cancelling the time drops the beautician, and a successful order clears all
 * three steps. Separately, onResume posts a reload of the last appointment, whose reply fills a
 * quick-appointment panel that can reopen the time picker pre-filled.
 */
package com.telsazo.beautifulfan.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.lorrenia.android.widget.SectionAdapter;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.model.BeauticianDetail;
import com.telsazo.beautifulfan.page.meir.OrderSuccessActivity;
import com.telsazo.beautifulfan.page.meir.SelectBeauticianActivity;
import com.telsazo.beautifulfan.page.meir.SelectProjActivity;
import com.telsazo.beautifulfan.page.meir.TimeSelectActivity;
import com.telsazo.beautifulfan.request.meir.OrderAppointReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.QuickAppointInfo;
import com.telsazo.beautifulfan.response.meir.QuickAppointInfo.QuickAppointData;
import com.telsazo.beautifulfan.response.meir.QuickAppointInfo.QuickAppointServiceInfo;
import com.telsazo.beautifulfan.response.meir.QuickAppointInfo.QuickAppointTechInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.ListViewUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.InviteFrientView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

	/**
	 * Request codes passed to startActivityForResult in onClick and matched again in
	 * onActivityResult, one per picker.
	 */
	private final int REQUEST_BEAUTICIAN = 1;
	private final int REQUEST_TIME = 2;
	private final int REQUEST_PROJ = 3;
	View rootView;
	ListView orderListView;
	SectionAdapter listAdapter;
	LayoutInflater inflater;
	View timeSelectLayout;
	View beauticianSelectLayout;
	View projSelectLayout;
	/**
	 * Bottom layouts are the value rows under each step. VISIBLE means the step shows a chosen
	 * value, and the clear methods test this before animating the row out.
	 */
	View timeSelectBottomLayout;
	View beauticianSelectBottomLayout;
	View projSelectBottomLayout;
	TextView timeSelectValueTv;
	TextView beauticianSelectValueTv;
	View timeSelectValueLayout;
	View beauticianSelectValueLayout;
	ImageView timeSelectCancelIv;
	ImageView beauticianSelectCancelIv;
	InviteFrientView projSelectView;
	View commitView;
	/**
	 * Time-step result from TimeSelectActivity. day, timeStr and timeId are overwritten together
	 * in onActivityResult, and a non-empty timeId is what unlocks the beautician and project
	 * steps.
	 */
	public String day;
	public String timeStr;
	public String timeId;
	/**
	 * Beautician id and name copied from the picked BeaticianInfo. tid is the value sent with the
	 * order, and it is nulled when the beautician step is cleared.
	 */
	public String tid;
	public String tname;
	/**
	 * Comma-joined form of serviceIds, built by joinServiceIds just before the request is sent.
	 */
	public String serviceIdsText;
	/**
	 * Parallel lists from the project picker: the chip labelled serviceTitles[i] carries
	 * serviceIds[i] to its cancel action.
	 */
	List<String> serviceIds;
	List<String> serviceTitles;
	BeaticianInfo selectedBeautician;
	/**
	 * False only between a returned picker result and the next onResume, so that resume skips one
	 * quick-appointment reload and then sets the flag back to true.
	 */
	boolean refreshOnResume = true;

	public OrderFragment() {

	}

	@Override
	public View createView(LayoutInflater layoutInflater, ViewGroup container) {
		rootView = layoutInflater.inflate(R.layout.frag_order, container, false);
		return rootView;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void bindView(View view) {
		animView = view.findViewById(R.id.anim_view);
		quickAppointLayout = view.findViewById(R.id.order_quick_appoint_layout);
		inflater = LayoutInflater.from(activity);
		hideLeftView();
		setTitle(getString(R.string.menu_name2));
		// Rows are added in display order: a divider before each of the time, beautician and
		// project steps, a fourth divider, then the commit row.
		listAdapter = new SectionAdapter();

		orderListView = (ListView) view.findViewById(R.id.order_listview);
		View divide1 = inflater.inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(divide1);

		View timeSelectView = inflater.inflate(
				R.layout.order_item_time_select, null);
		TextView orderStepOne = (TextView) timeSelectView
				.findViewById(R.id.order_step_tv);
		orderStepOne.setText(getString(R.string.order_step_one));
		timeSelectLayout = timeSelectView
				.findViewById(R.id.order_time_select_layout);
		// The three step rows and the two value cancel icons send clicks to this fragment's
		// onClick, which switches on the view id.
		timeSelectLayout.setOnClickListener(this);
		timeSelectBottomLayout = timeSelectView
				.findViewById(R.id.order_time_select_bottom_layout);
		timeSelectValueLayout = timeSelectView
				.findViewById(R.id.order_time_select_value_layout);
		timeSelectValueTv = (TextView) timeSelectView
				.findViewById(R.id.order_time_select_value_tv);
		timeSelectCancelIv = (ImageView) timeSelectView
				.findViewById(R.id.order_time_select_cancel_iv);
		timeSelectCancelIv.setOnClickListener(this);
		listAdapter.addView(timeSelectView);

		View divide2 = inflater.inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(divide2);

		View beauticianSelectView = inflater.inflate(
				R.layout.order_item_beautician_select, null);
		TextView orderStepTwo = (TextView) beauticianSelectView
				.findViewById(R.id.order_step_tv);
		orderStepTwo.setText(getString(R.string.order_step_two));
		beauticianSelectLayout = beauticianSelectView
				.findViewById(R.id.order_beautician_select_layout);
		beauticianSelectLayout.setOnClickListener(this);
		beauticianSelectBottomLayout = beauticianSelectView
				.findViewById(R.id.order_beautician_select_bottom_layout);
		beauticianSelectValueLayout = beauticianSelectView
				.findViewById(R.id.order_beautician_select_value_layout);
		beauticianSelectValueTv = (TextView) beauticianSelectView
				.findViewById(R.id.order_beautician_select_value_tv);
		beauticianSelectCancelIv = (ImageView) beauticianSelectView
				.findViewById(R.id.order_beautician_select_cancel_iv);
		beauticianSelectCancelIv.setOnClickListener(this);
		listAdapter.addView(beauticianSelectView);

		View divide3 = inflater.inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(divide3);
		View projSelectView = inflater.inflate(R.layout.order_item_proj_select,
				null);
		TextView orderStepThree = (TextView) projSelectView
				.findViewById(R.id.order_step_tv);
		orderStepThree.setText(getString(R.string.order_step_three));
		projSelectLayout = projSelectView
				.findViewById(R.id.order_proj_select_layout);
		projSelectLayout.setOnClickListener(this);
		projSelectBottomLayout = projSelectView
				.findViewById(R.id.order_proj_select_bottom_layout);
		this.projSelectView = (InviteFrientView) projSelectView
				.findViewById(R.id.order_proj_selectproj_view);
		listAdapter.addView(projSelectView);

		View divide4 = inflater.inflate(R.layout.common_three_line_large, null);
		listAdapter.addView(divide4);

		commitView = inflater
				.inflate(R.layout.order_commit_bottom_view, null);
		TextView commitBtn = (TextView) commitView
				.findViewById(R.id.order_commit_tv);
		commitBtn.setOnClickListener(this);
		listAdapter.addView(commitView);
		// The commit row starts hidden. updateCommitVisibility shows it only when a time, a
		// beautician and at least one project are set.
		commitView.setVisibility(View.GONE);

		orderListView.setAdapter(listAdapter);
		setRightText("一键预约");
		setRightTextColor(R.color.redtop);
		// The title button starts hidden. Its click handler only re-reveals the quick-appointment
		// panel when that panel is gone.
		rightButton.setOnClickListener(new OrderClickListener(this));
		rightButton.setVisibility(View.GONE);
		findQuickAppointViews(view);
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		// what 1 and what 2 match the codes passed to apiClient in submitOrder and
		// loadQuickAppoint respectively.
		switch (msg.what) {
		case 1:
			CommonResult result = (CommonResult) msg.obj;
			if (result.isSuccess()) {
				// All three steps are reset, projects first. The commit row then hides because
				// timeId, tid and serviceIds are emptied synchronously, even while the row
				// animations are still running.
				clearProjSelection();
				clearBeauticianSelection();
				clearTimeSelection();
				updateCommitVisibility();
				openPage(OrderSuccessActivity.class);
			} else {
				showToast(result.getMsg());
			}
			break;
		case 2:
			QuickAppointInfo info = (QuickAppointInfo) msg.obj;
			if (info.isSuccess()) {
				// A successful reply with null data means there is no previous appointment, so the
				// panel and title button are hidden. A failed reply only shows the message and
				// leaves the panel as it is.
				quickAppointData = info.data;
				if (quickAppointData != null) {
					hasQuickAppoint = true;
					bindQuickAppoint();
					if (quickAppointLayout.getVisibility() == View.GONE) {
						quickAppointLayout.setVisibility(View.VISIBLE);
						revealView(quickAppointLayout);
					}
				} else {
					hasQuickAppoint = false;
					quickAppointLayout.setVisibility(View.GONE);
					rightButton.setVisibility(View.GONE);
				}
			} else {
				showToast(info.getMsg());
				hasQuickAppoint = false;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Looks up the quick panel's views on the fragment root. Its commit and redo buttons are
	 * handled in onClick.
	 */
	private void findQuickAppointViews(View view) {
		quickAppointTimeTv = (TextView) view
				.findViewById(R.id.quick_appoint_time);
		quickAppointBtcianLayout = view
				.findViewById(R.id.quick_appoint_btcian_layout);
		quickAppointBtcianName = (TextView) view
				.findViewById(R.id.quick_appoint_btcian_name);
		quickAppointBtcianHead = (ImageView) view
				.findViewById(R.id.quick_appoint_btcian_head);
		quickAppointBtcianPosition = (TextView) view
				.findViewById(R.id.quick_appoint_btcian_position);
		quickAppointBtcianWorktime = (TextView) view
				.findViewById(R.id.quick_appoint_btcian_worktime);
		quickAppointTotalPrice = (TextView) view
				.findViewById(R.id.quick_appoint_proj_totalprice);
		quickAppointCommitTv = (TextView) view
				.findViewById(R.id.quick_appoint_order_commit_tv);
		quickAppointRedoTv = (TextView) view
				.findViewById(R.id.quick_appoint_order_redo_tv);
		quickAppointProjListView = (ListView) view
				.findViewById(R.id.quick_appoint_proj_listview);
		quickAppointCommitTv.setOnClickListener(this);
		quickAppointRedoTv.setOnClickListener(this);

	}

	private void clearTimeSelection() {
		if (timeSelectBottomLayout.getVisibility() == View.VISIBLE) {
			// The row animates out only when a time is displayed, but timeId and day are nulled
			// either way.
			hideAndShowNext(timeSelectValueLayout, timeSelectBottomLayout);
		}
		if (StringUtils2.isNotEmpty(timeId)) {
			timeId = null;
		}
		if (StringUtils2.isNotEmpty(day)) {
			day = null;
		}
	}

	private void clearBeauticianSelection() {
		// Only tid is nulled here. Whether the beautician step counts as done depends on tid
		// alone, not on tname or selectedBeautician.
		if (beauticianSelectBottomLayout.getVisibility() == View.VISIBLE) {
			hideAndShowNext(beauticianSelectValueLayout,
					beauticianSelectBottomLayout);
		}
		if (StringUtils2.isNotEmpty(tid)) {
			tid = null;
		}
	}

	/**
	 * Removes every project chip, hides the project row and empties serviceIds. serviceTitles is
	 * not touched here.
	 */
	private void clearProjSelection() {
		// Chips are removed at once, without the slide-out animation that the chip cancel icon
		// uses.
		projSelectView.removeAllViews();
		if (projSelectBottomLayout.getVisibility() == View.VISIBLE) {
			projSelectBottomLayout.setVisibility(View.GONE);
		}
		if (StringUtils2.isNotEmpty(serviceIdsText)) {
			serviceIdsText = null;
		}
		if (serviceIds != null) {
			serviceIds.clear();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Set before the result code is checked, so even a cancelled picker suppresses the next
		// resume reload.
		refreshOnResume = false;
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_BEAUTICIAN:
				loadBeautician(data);
				updateCommitVisibility();
				break;
			case REQUEST_TIME:
				String time_id = data.getStringExtra("time_id");
				String day = data.getStringExtra("day");
				BeaticianInfo selectedBeautician = (BeaticianInfo) data
						.getSerializableExtra("js");
				// A differing slot drops the beautician, because the beautician picker was opened
				// with the old time_id and day. Example: stored timeId 8 and result time_id 9
				// clears the beautician, while the same time_id and day keep it. With no earlier
				// time, nothing is cleared.
				if (StringUtils2.isNotEmpty(this.timeId)
						&& StringUtils2.isNotEmpty(this.day)
						&& StringUtils2.isNotEmpty(time_id)
						&& (!this.timeId.equals(time_id) || !day
								.equals(this.day))) {
					clearBeauticianSelection();
				}
				// The time picker may also return a beautician under the js extra, which is loaded
				// just as if it had been picked in step two.
				if (selectedBeautician != null) {
					loadBeautician(data);
					updateCommitVisibility();
				}
				this.timeId = time_id;
				this.timeStr = data.getStringExtra("time_str");
				this.day = day;
				// The fields are stored even when empty, but the row shows the time only when both
				// the id and the label came back.
				if (StringUtils2.isNotEmpty(timeId) && StringUtils2.isNotEmpty(timeStr)) {
					timeSelectBottomLayout.setVisibility(View.VISIBLE);
					timeSelectValueTv.setText(timeStr);
				}
				updateCommitVisibility();
				break;
			case REQUEST_PROJ:
				// The lists are read by their extra keys. When the id list is null or empty,
				// showServiceSelection keeps the current chips, and updateCommitVisibility hides
				// the commit row.
				serviceIds = (List<String>) data
						.getSerializableExtra("service_id");
				serviceTitles = (List<String>) data
						.getSerializableExtra("service_title");
				showServiceSelection();
				updateCommitVisibility();
				break;
			default:
				break;
			}
		}
	}

	private void loadBeautician(Intent data) {
		selectedBeautician = (BeaticianInfo) data
				.getSerializableExtra("js");
		// A beautician with an empty uid leaves tid, tname and the row unchanged, though
		// selectedBeautician is still replaced.
		if (StringUtils2.isNotEmpty(selectedBeautician.uid)) {
			tid = selectedBeautician.uid;
			tname = selectedBeautician.name;
			beauticianSelectBottomLayout.setVisibility(View.VISIBLE);
			beauticianSelectValueTv.setText(selectedBeautician.name);
		}
	}

	// slides v1 out, then hides v2 and restores v1 for the next use
	private void hideAndShowNext(View v1, final View v2) {
		// Uses the full measured width, so a 320 px row moves from translationX 0 to -320 while
		// fading and shrinking horizontally over 400 ms.
		AnimatorSet set = buildSlideOutAnimator(v1, v1.getMeasuredWidth());
		set.start();
		set.addListener(new HideThenShowListener(this, v2, v1));
	}

	/**
	 * Snaps v back to translationX 0, alpha 1 and scale 1. The set's duration of 0 replaces each
	 * child's 1 ms, so the reset is immediate.
	 */
	void showView(View v) {
		ObjectAnimator slideIn = ObjectAnimator.ofFloat(v, "translationX",
				new float[] { 0 }).setDuration(1);
		ObjectAnimator alphaIn = ObjectAnimator.ofFloat(v, "alpha",
				new float[] { 1 }).setDuration(1);
		ObjectAnimator scaleInWidth = ObjectAnimator.ofFloat(v, "scaleX",
				new float[] { 1 }).setDuration(1);
		ObjectAnimator scaleInHeight = ObjectAnimator.ofFloat(v, "scaleY",
				new float[] { 1 }).setDuration(1);
		AnimatorSet setIn = new AnimatorSet();
		setIn.setDuration(0);
		setIn.setTarget(v);
		setIn.playTogether(slideIn, alphaIn, scaleInWidth, scaleInHeight);
		setIn.start();
	}

	/**
	 * Cancel path for one project chip. It slides by half the measured width (a 200 px chip ends
	 * at -100) and then gives the chip and its text to ViewRemoveListener.
	 */
	void slideOutSelection(View v, String text) {
		AnimatorSet set = buildSlideOutAnimator(v, v.getMeasuredWidth() / 2);
		set.start();
		set.addListener(new ViewRemoveListener(this, v, text));
	}

	/**
	 * Builds the set but does not start it, so callers can start it and attach their own end
	 * listener. The three animations run together for 400 ms.
	 */
	AnimatorSet buildSlideOutAnimator(View v, int width) {
		ObjectAnimator slideOut = ObjectAnimator.ofFloat(v, "translationX",
				new float[] { 0, -width }).setDuration(400);
		ObjectAnimator alphaOut = ObjectAnimator.ofFloat(v, "alpha",
				new float[] { 1, 0 }).setDuration(400);
		ObjectAnimator scaleOut = ObjectAnimator.ofFloat(v, "scaleX",
				new float[] { 1, 0 }).setDuration(400);
		AnimatorSet set = new AnimatorSet();
		set.setTarget(v);
		set.playTogether(slideOut, alphaOut, scaleOut);
		return set;
	}

	/**
	 * Inflates one project chip, labels it with valueText and gives it a 5 dp left margin. Its
	 * cancel icon gets a SlideOutClickListener carrying cancelText, which showServiceSelection
	 * fills with the service id.
	 */
	public View createServiceItem(String valueText, String cancelText) {
		View line = inflater.inflate(R.layout.select_unselect_layout, null);
		TextView valueTextView = (TextView) line
				.findViewById(R.id.order_beautician_select_value_tv);
		valueTextView.setText(valueText);
		ImageView cancel = (ImageView) line
				.findViewById(R.id.order_beautician_select_cancel_iv);
		line.findViewById(R.id.order_beautician_select_line);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(DensityUtils.dip2px(5, activity), 0, 0, 0);
		line.setLayoutParams(params);
		cancel.setOnClickListener(new SlideOutClickListener(this, line, cancelText));
		return line;
	}

	/**
	 * Rebuilds the chips from scratch so that a repeated pick does not duplicate them. The loop
	 * runs over serviceTitles and reads serviceIds at the same index.
	 */
	private void showServiceSelection() {
		if (ListUtil.isNotEmpty(serviceIds)) {
			projSelectView.removeAllViews();
			for (int i = 0; i < serviceTitles.size(); i++) {
				String title = serviceTitles.get(i);
				projSelectView.addView(createServiceItem(title,
						serviceIds.get(i)));
			}
			projSelectBottomLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Prerequisites are checked in step order: the beautician step needs a time, and the
		// project step needs a time and a beautician. The time step is always open.
		switch (v.getId()) {
		case R.id.order_beautician_select_layout:
			if (StringUtils2.isEmpty(timeId)) {
				showToast("请先选择时间");
			} else {
				Intent intent = new Intent(activity,
						SelectBeauticianActivity.class);
				// The beautician picker receives the chosen time_id and day along with this
				// class's simple name.
				intent.putExtra("fromAc", this.getClass().getSimpleName());
				if (StringUtils2.isNotEmpty(timeId)) {
					intent.putExtra("time_id", timeId);
				}
				if (StringUtils2.isNotEmpty(day)) {
					intent.putExtra("day", day);
				}
				startActivityForResult(intent, REQUEST_BEAUTICIAN);
			}
			break;
		case R.id.order_beautician_select_cancel_iv:
			clearBeauticianSelection();
			updateCommitVisibility();
			break;
		case R.id.order_commit_tv:
			if (sessionHelper.isLoggedIn()) {
				// A user who is not logged in goes to login instead. The dialog's primary button
				// reaches submitOrder through ConfirmCallback.
				showConfirmDialog("确定预约吗", new ConfirmCallback(this));
			} else {
				goToLogin();
			}
			break;
		case R.id.order_proj_select_layout:
			if (StringUtils2.isEmpty(timeId)) {
				showToast("请先选择时间");
			} else if (StringUtils2.isEmpty(tid)) {
				showToast("请先选择美容师");
			} else {
				Intent intent = new Intent(activity, SelectProjActivity.class);
				intent.putExtra("fromAc", getClass().getSimpleName());
				startActivityForResult(intent, REQUEST_PROJ);
			}
			break;
		case R.id.order_time_select_layout:
			Intent intent = new Intent(activity, TimeSelectActivity.class);
			intent.putExtra("fromAc", this.getClass().getSimpleName());
			startActivityForResult(intent, REQUEST_TIME);
			break;
		case R.id.order_time_select_cancel_iv:
			// Cancelling the time also clears the beautician, whose picker was opened for that
			// time. Projects stay selected.
			clearTimeSelection();
			clearBeauticianSelection();
			updateCommitVisibility();
			break;
		// Opens the time picker preloaded with the last appointment's beautician and services.
		// Service ids and titles travel in the BeauticianDetail serviceIds and serviceTitles fields. serviceIds
		// and serviceTitles on the fragment are overwritten as well. Without a tech the picker
		// opens with no extras.
		case R.id.quick_appoint_order_commit_tv:
			BeauticianDetail beauticianDetail = new BeauticianDetail();
			Intent intent1 = new Intent(activity, TimeSelectActivity.class);
			if (quickAppointTech != null) {
				BeaticianInfo beautician = new BeaticianInfo();
				beautician.uid = quickAppointTech.tid;
				beautician.name = quickAppointTech.tech_name;
				beauticianDetail.setBeautician(beautician);
				if (ListUtil.isNotEmpty(quickAppointServices)) {
					serviceIds = new ArrayList<String>();
					serviceTitles = new ArrayList<String>();
					for (int i = 0; i < quickAppointServices.size(); i++) {
						QuickAppointServiceInfo service = quickAppointServices
								.get(i);
						serviceIds.add(service.service_id);
						serviceTitles.add(service.service_title);
					}
				}
				beauticianDetail.setServiceIds(serviceIds);
				beauticianDetail.setServiceTitles(serviceTitles);
				intent1.putExtra("fromAc", getClass().getSimpleName());
				intent1.putExtra("tid", quickAppointTech.tid);
				intent1.putExtra("tname", quickAppointTech.tech_name);
				intent1.putExtra("isquick", true);
				intent1.putExtra("quick_info", beauticianDetail);
			}
			// Started without a request code, so this path never returns through onActivityResult.
			startActivity(intent1);
			break;
		case R.id.quick_appoint_order_redo_tv:
			// Redo hides the panel and resets all three steps. A click while the panel is not
			// visible is ignored.
			if (quickAppointLayout.getVisibility() == View.VISIBLE) {
				hideView(quickAppointLayout);
				clearTimeSelection();
				clearBeauticianSelection();
				clearProjSelection();
				updateCommitVisibility();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Slides target down by its measured height and fades it to half alpha over 400 ms, then hands
	 * it to ShowViewListener.
	 */
	void hideView(final View target) {
		ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(target, "scaleX",
				new float[] { 1, 0 }).setDuration(500);
		ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(target, "scaleY",
				new float[] { 1, 0 }).setDuration(500);
		ObjectAnimator slideIn = ObjectAnimator.ofFloat(target, "translationY",
				new float[] { 0, target.getMeasuredHeight() }).setDuration(400);
		ObjectAnimator alphaIn = ObjectAnimator.ofFloat(target, "alpha",
				new float[] { 1, 0.5f }).setDuration(400);
		AnimatorSet setIn = new AnimatorSet();
		setIn.setTarget(target);
		setIn.playTogether(alphaIn, slideIn);
		setIn.start();
		setIn.addListener(new ShowViewListener(this, target));
	}

	/**
	 * Plays the panel in over 500 ms, growing from zero width, rising from one measured height
	 * below and fading in. Meanwhile the title button fades out over 300 ms, and HideViewListener
	 * is attached to that fade.
	 */
	void revealView(View target) {
		ObjectAnimator revealX = ObjectAnimator.ofFloat(target, "scaleX",
				new float[] { 0, 1 }).setDuration(500);
		ObjectAnimator revealY = ObjectAnimator.ofFloat(target, "scaleY",
				new float[] { 0, 1 }).setDuration(500);
		ObjectAnimator slideOut = ObjectAnimator.ofFloat(target,
				"translationY", new float[] { target.getMeasuredHeight(), 0 })
				.setDuration(500);
		ObjectAnimator alphaOut = ObjectAnimator.ofFloat(target, "alpha",
				new float[] { 0, 1 }).setDuration(500);
		AnimatorSet setOut = new AnimatorSet();
		setOut.setTarget(target);
		setOut.playTogether(revealX, slideOut, alphaOut);
		setOut.start();
		ObjectAnimator rightFade = ObjectAnimator.ofFloat(rightButton, "alpha",
				new float[] { 1, 0 }).setDuration(300);
		rightFade.start();
		rightFade.addListener(new HideViewListener(this));
	}

	/**
	 * Checks the fields in step order and reports only the first gap. Example: with a time set but
	 * no tid, it shows the beautician toast and returns false.
	 */
	private boolean validateOrder() {
		boolean validate = false;
		if (StringUtils2.isEmpty(timeId)) {
			showToast("请选择服务时间");
		} else if (StringUtils2.isEmpty(tid)) {
			showToast("请选择美容师");
		} else if (!ListUtil.isNotEmpty(serviceIds)) {
			showToast("请选择项目");
		} else {
			validate = true;
		}
		return validate;
	}

	/**
	 * Joins with commas and no trailing comma: [12, 7, 30] gives 12,7,30 and [12] gives 12. A null
	 * or empty list leaves serviceIdsText as it was.
	 */
	private void joinServiceIds() {
		StringBuffer b = new StringBuffer();
		if (ListUtil.isNotEmpty(serviceIds)) {
			for (int i = 0; i < serviceIds.size(); i++) {
				String id = serviceIds.get(i);
				if (i < serviceIds.size() - 1) {
					b.append(id).append(",");
				} else {
					b.append(id);
				}
			}
			serviceIdsText = b.toString();
		}
	}

	/**
	 * Entered from ConfirmCallback. An invalid form only shows a toast, and request code 1 is the
	 * one handled by onMessage's first case.
	 */
	final void submitOrder() {
		if (validateOrder()) {
			joinServiceIds();
			OrderAppointReq commitReq = new OrderAppointReq();
			commitReq.time_id = timeId;
			commitReq.tid = tid;
			commitReq.service_id = serviceIdsText;
			commitReq.day = day;
			apiClient.appoint(messageHandler, 1, commitReq);
		}
	}

	/**
	 * Uses the same three conditions as validateOrder, so the commit row is visible exactly when
	 * those checks would pass. day is checked by neither.
	 */
	final void updateCommitVisibility() {
		if (StringUtils2.isNotEmpty(timeId) && StringUtils2.isNotEmpty(tid)
				&& ListUtil.isNotEmpty(serviceIds)) {
			commitView.setVisibility(View.VISIBLE);
		} else {
			commitView.setVisibility(View.GONE);
		}
	}

	View animView;
	/**
	 * Written only in onMessage: true after a successful reply with data, false otherwise.
	 */
	boolean hasQuickAppoint;
	View quickAppointLayout;
	TextView quickAppointTimeTv;

	/**
	 * First tech of the last appointment, or null. The panel's commit button builds its intent
	 * from it.
	 */
	QuickAppointTechInfo quickAppointTech;
	QuickAppointData quickAppointData;
	List<QuickAppointServiceInfo> quickAppointServices;
	View quickAppointBtcianLayout;
	TextView quickAppointBtcianName;
	ImageView quickAppointBtcianHead;
	TextView quickAppointBtcianPosition;
	TextView quickAppointBtcianWorktime;
	TextView quickAppointTotalPrice;
	TextView quickAppointCommitTv;
	TextView quickAppointRedoTv;
	ListView quickAppointProjListView;

	/**
	 * Called by OrderHandler when onResume posts message 3. The reply is handled by onMessage
	 * under what 2.
	 */
	final void loadQuickAppoint() {
		apiClient.quickAppoint(messageHandler, 2);
	}

	/**
	 * Left empty; reloading is driven by onResume through quickAppointHandler.
	 */
	@Override
	public void refresh() {
	}

	/**
	 * Only the first tech entry is shown, and a missing service_time is shown as 0. The service
	 * list and its adapter are bound only when a tech exists, and the list height is then fitted
	 * to its rows.
	 */
	private void bindQuickAppoint() {
		String quickTime = String.format(
				getString(R.string.last_appoint_time_s), DateUtil.formatDate(quickAppointData.created));
		quickAppointTimeTv.setText(quickTime);
		if (ListUtil.isNotEmpty(quickAppointData.tech)) {
			quickAppointBtcianLayout.setVisibility(View.VISIBLE);
			quickAppointTech = quickAppointData.tech.get(0);
			quickAppointBtcianName.setText(quickAppointTech.tech_name);
			if (StringUtils2.isNotEmpty(quickAppointTech.image)) {
				imageLoader.displayImage(quickAppointTech.image, quickAppointBtcianHead);
			}
			quickAppointBtcianPosition.setText(quickAppointTech.position);
			quickAppointBtcianWorktime
					.setText(String.format(
							getString(R.string.work_time_str),
							StringUtils2
									.isNotEmpty(quickAppointTech.service_time) ? quickAppointTech.service_time
									: "0"));
			quickAppointServices = quickAppointData.service;
			quickAppointProjListView.setAdapter(new QuickAppointServiceAdapter(this, quickAppointServices));
			ListViewUtil.fitListViewHeight(quickAppointProjListView, activity);
		} else {
			quickAppointTech = null;
			quickAppointBtcianLayout.setVisibility(View.GONE);
		}
		// The total price is set whether or not a tech was present.
		quickAppointTotalPrice
				.setText(StringUtils2.formatPrice(quickAppointData.money));
	}

	@Override
	public void onResume() {
		System.out.println("OrderFragment--onresume");
		super.onResume();
		// The reload is posted through quickAppointHandler as what 3. Not being logged in also re-arms
		// the flag.
		if (refreshOnResume && sessionHelper.isLoggedIn()) {
			quickAppointHandler.sendEmptyMessage(3);
		} else {
			refreshOnResume = true;
		}
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, so loadQuickAppoint runs on
	 * that thread after onResume posts message 3.
	 */
	Handler quickAppointHandler = new OrderHandler(this);

}
