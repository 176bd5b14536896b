/*
 * Screen for picking an appointment day and time slot. The date picker sets a base date, and
 * refreshDayButtons labels four radio buttons with that date and the next three days. selectDay
 * turns an offset from that date into selectedDay. loadSchedule then requests that day's slots for
 * the chosen beautician through ScheduleLoadListener. A beautician picked on another screen comes
 * back through onActivityResult, which updates the teacher line and reloads the schedule.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.model.BeauticianDetail;
import com.telsazo.beautifulfan.request.meir.GetScheduleTimeReq;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.ScheduleTimeRequester;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择时间
 */
public class TimeSelectActivity extends BaseActivity implements
		DatePicker.OnDateChangedListener {

	/**
	 * Views are found in initViews(), not at declaration.
	 */
	GridView timeGridView;
	DatePicker datePicker;
	TextView teacherNameView;
	TextView teacherNoticeView;
	RadioGroup dayRadioGroup;
	/**
	 * The buttons hold day offsets 0 to 3 from the picked date, in layout order.
	 */
	RadioButton[] dayButtons = new RadioButton[4];
	ScheduleTimeRequester scheduleTimeRequester;
	ScheduleTimeAdapter timeAdapter;

	String teacherId;
	String teacherName;

	public String pageTitle;

	String dateText;
	Date selectedDate; // 选择的日期时间
	String selectedDay; // 选择的日期的时间戳
	String timeId;

	String fromActivity;
	List<ScheduleTimeListInfo.ScheduleTimeItemInfo> scheduleItems = new ArrayList<ScheduleTimeListInfo.ScheduleTimeItemInfo>();
	
	BeaticianInfo beautician;
	boolean isQuick; // 是否快速下单
	BeauticianDetail quickInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromActivity = getIntent().getStringExtra("fromAc");
		scheduleTimeRequester = new ScheduleTimeRequester();
		teacherId = getIntent().getStringExtra("tid");
		teacherName = getIntent().getStringExtra("tname");
		isQuick = getIntent().getBooleanExtra("isquick", false);
		// teacherNameView and teacherNoticeView are read here, so initViews must have bound them
		// before this point.
		if (StringUtils2.isEmpty(teacherId)) {
			teacherNameView.setVisibility(View.INVISIBLE);
			teacherNoticeView.setVisibility(View.INVISIBLE);
		} else {
			this.showTeacher(teacherName);
		}
		if (isQuick) {
			// quick_info is read only for a quick order; otherwise quickInfo stays null, which
			// onActivityResult checks.
			quickInfo = (BeauticianDetail) getIntent().getSerializableExtra("quick_info");
		}
		// Labels the day buttons first, then selects offset 0 (the picked date itself), which
		// loads its schedule.
		this.onRefresh();
	}

	// 重置控件
	@Override
	public void initViews() {
		this.setTitleText("选择时间");

		timeGridView = (GridView) this.findViewById(R.id.order_time_gridview);
		datePicker = (DatePicker) this.findViewById(R.id.order_time_datePicker);
		styleDatePicker(datePicker);
		teacherNameView = (TextView) this.findViewById(R.id.order_time_teacherinfo_name);
		teacherNoticeView = (TextView) this.findViewById(R.id.order_time_teacherinfo_notice);
		dayRadioGroup = (RadioGroup) this.findViewById(R.id.order_time_topview);
		dayButtons[0] = (RadioButton) this.findViewById(R.id.order_time_todayBg);
		dayButtons[1] = (RadioButton) this.findViewById(R.id.order_time_tommrBg);
		dayButtons[2] = (RadioButton) this.findViewById(R.id.order_time_htBg);
		dayButtons[3] = (RadioButton) this.findViewById(R.id.order_time_fouthdBg);

		// Re-initialised with its current date only to register this activity as the date change
		// listener.
		datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), this);
		timeAdapter = new ScheduleTimeAdapter(this, this);
		timeGridView.setAdapter(timeAdapter);
		dayRadioGroup.setOnCheckedChangeListener(new TimeRadioListener(this));

	}

	public void onRefresh() {
		refreshDayButtons();
		selectDay(0);
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_time_window;
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("OrderFragment--onActivityResult--requestCode="+requestCode+";resultCode="+resultCode);
        // Only a successful result is handled. Request code 1 carries the chosen beautician under
        // js.
        if(resultCode == Activity.RESULT_OK) {
        	switch (requestCode) {
        	case 1:
			{
				beautician = (BeaticianInfo) data.getSerializableExtra("js");
				// 更新美容师
				if(StringUtils2.isNotEmpty(beautician.uid)) {
					this.teacherId = beautician.uid;
					this.showTeacher(beautician.name);
					// Reloads the slots for the current selectedDay with the new teacher id.
					this.loadSchedule();
				}
				if (quickInfo != null) {
					quickInfo.setBeautician(beautician);
				}
			}
				break;
			default:
				break;
        	}
        }
    }

	private void showTeacher(String teacherName) {
		teacherNameView.setVisibility(View.VISIBLE);
		teacherNoticeView.setVisibility(View.VISIBLE);
		teacherNameView.setText(String.format(this.getString(R.string.order_time_crrent_teacher), teacherName));
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		refreshDayButtons();
		System.out.println("wangfj-onDateChanged:" + year + "-" + monthOfYear + "-" + dayOfMonth);
		// RadioGroup.check on an already checked button fires no change event, so that case calls
		// selectDay(0) here. Otherwise check lets the group's TimeRadioListener handle the change.
		int checkedId = dayRadioGroup.getCheckedRadioButtonId();
		if (checkedId == R.id.order_time_todayBg)
			selectDay(0);
		dayRadioGroup.check(R.id.order_time_todayBg);
	}

	private void refreshDayButtons() {
		// getMonth is 0-based, hence the +1. The parts are not zero-padded, so the fifth day of
		// the first month ends in "-1-5".
		dateText = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();

		selectedDate = DateUtil.parseDate(dateText);
		// Each label is the month and day at offset n on one line and its weekday on the next.
		String day0 = DateUtil.formatMonthDay(0, selectedDate) + "\n" + DateUtil.weekdayOfOffset(0, dateText);
		String day1 = DateUtil.formatMonthDay(1, selectedDate) + "\n" + DateUtil.weekdayOfOffset(1, dateText);
		String day2 = DateUtil.formatMonthDay(2, selectedDate) + "\n" + DateUtil.weekdayOfOffset(2, dateText);
		String day3 = DateUtil.formatMonthDay(3, selectedDate) + "\n" + DateUtil.weekdayOfOffset(3, dateText);
		dayButtons[0].setText(day0);
		dayButtons[1].setText(day1);
		dayButtons[2].setText(day2);
		dayButtons[3].setText(day3);
	}

	private void loadSchedule() {
		GetScheduleTimeReq scheduleReq = new GetScheduleTimeReq();
		// selectedDay must already hold a timestamp from selectDay. tid is sent only when a
		// beautician is chosen.
		scheduleReq.day = selectedDay;
		if (StringUtils2.isNotEmpty(teacherId)) {
			scheduleReq.tid = teacherId;
		}
		apiClient.setShowLoading(false);
		scheduleTimeRequester.requestScheduleTime(apiClient, new ScheduleLoadListener(
				this), scheduleReq);
	}

	public void styleDatePicker(DatePicker datePicker) {
		// Depends on the DatePicker's spinner layout: its first child must be a LinearLayout whose
		// first child holds only NumberPicker views, or the casts throw.
		LinearLayout outerLayout = (LinearLayout) datePicker.getChildAt(0);
		LinearLayout innerLayout = (LinearLayout) outerLayout.getChildAt(0);
		for (int i = 0; i < innerLayout.getChildCount(); i++) {
			NumberPicker np = (NumberPicker) innerLayout.getChildAt(i);
			// 反射修改分割线颜色。
			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			for (Field pf : pickerFields) {
				// mSelectionDivider is a private NumberPicker field found by name; if it is
				// absent, the loop ends without changes.
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						// getDrawable on a color resource yields a ColorDrawable, so the divider
						// draws in lightgray. Any exceptions are printed, and the picker keeps its
						// divider.
						pf.set(np, getResources().getDrawable(R.color.lightgray));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}

	public void selectDay(int day) {
		// selectedDate must already be set by refreshDayButtons. day is an offset in days, so 2
		// picks the day after tomorrow relative to the picked date.
		selectedDay = DateUtil.dateOffsetAsTimestamp(day, selectedDate);
		dateText = DateUtil.formatDayOffset(day, selectedDate);
		this.loadSchedule();
	}
}
