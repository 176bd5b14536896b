/*
 * Drives the booking screens under Robolectric, on a 360×1600dp screen, after TestSupport.server()
 * runs before each test. It checks project lists, project detail, the booking-tab flow, quick
 * appointment, flash-sale purchase and time-slot rules. Small helpers open activities with string
 * extras and click views. click and confirm return whatever TestSupport.next reports as started,
 * and back hands a picker's result to its caller. api and book send raw ApiClient requests and
 * wait on a main-looper Handler for the reply. Bookings and flash-sale stock carry over between
 * tests, so the tests run in name order and tolerate slots that other tests already took.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telsazo.beautifulfan.api.ApiClient;
import com.telsazo.beautifulfan.net.BaseResult;
import com.telsazo.beautifulfan.page.meir.*;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.request.meir.OrderAppointReq;
import com.telsazo.beautifulfan.request.meir.RushKillReq;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.function.Consumer;

/** Issue 8: browse projects, project detail, booking, quick appointment, flash-sale purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BookingJobsTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/**
	 * Extras come as alternating key/value strings, so open(C, "id", "101", "type", "x") puts
	 * id=101 and type=x. An odd count throws at extras[k + 1]. setup() drives the activity to
	 * resumed, and settle runs before it is returned.
	 */
	static Activity open(Class<? extends Activity> c, String... extras) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		Activity a = Robolectric.buildActivity(c, i).setup().get();
		TestSupport.settle();
		return a;
	}

	/**
	 * The title becomes "项目" plus the id, for example "项目101", which the order screens later show
	 * and the tests look for through dumpText.
	 */
	static Activity detail(String id, String type) throws Exception {
		return open(MeirProjDetailActivity.class, "id", id, "title", "项目" + id, "type", type);
	}

	/** The main screen (its home tab keeps the store), on the booking tab if asked. */
	static Activity main(boolean booking) throws Exception {
		// Checking the radio button, rather than clicking it, is what switches tabs: the booking
		// tab when booking is true, otherwise the home tab.
		Activity main = Robolectric.setupActivity(MainActivity.class);
		((RadioButton) main.findViewById(booking ? R.id.query_type_meir : R.id.query_type_home)).setChecked(true);
		TestSupport.settle();
		return main;
	}

	/**
	 * Builds a fresh row from the adapter with no convertView, so it reflects the current data
	 * even for rows not on screen. performClick on it reaches only listeners the adapter set on
	 * that view, not the list's item-click listener.
	 */
	static View row(Activity a, int listId, int pos) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		return list.getAdapter().getView(pos, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the custom toast layout's text view, so it fails with a NullPointerException if no
	 * toast has been shown yet.
	 */
	static String toast() {
		return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
	}

	/** Hands the picker's result back to the screen that opened it. */
	static void back(Activity from, Activity picker) throws Exception {
		// Fails first if the picker did not finish, so a result is never delivered from a picker
		// still on screen.
		assertTrue(picker.isFinishing());
		// Uses the picker's own starting intent as the request, so the caller's onActivityResult
		// sees the picker's result code and data.
		shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		TestSupport.settle();
	}

	static Activity click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		// Tests assert null here when the click only shows a toast instead of starting a screen.
		return TestSupport.next(a);
	}

	static Activity confirm(Activity a, int commitId) throws Exception {
		a.findViewById(commitId).performClick();
		// The commit button opens a confirmation dialog, and only its confirm button goes on.
		ShadowDialog.getLatestDialog().findViewById(R.id.input_ifdo_confirm).performClick();
		return TestSupport.next(a);
	}

	/** Sets the time picker to today + days; returns the first free slot (or 7). */
	static int day(Activity times, int days) throws Exception {
		// Calendar.add rolls months and years over, so a days value of 40 moves the picker 40 days
		// ahead across a month end, and -1 selects yesterday.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) times.findViewById(R.id.order_time_datePicker)).updateDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		TestSupport.settle();
		int i = 0;
		// Scans the first seven grid cells for the bookable state. A return value of 7 means none
		// of cells 0 to 6 was free.
		while (i < 7 && !state(times, i).equals("可约"))
			i++;
		return i;
	}

	static String state(Activity times, int slot) {
		return text(row(times, R.id.order_time_gridview, slot), R.id.schedule_time_stateTv);
	}

	/** Runs one ApiClient request and returns its reply. */
	static BaseResult api(Consumer<Handler> call) throws Exception {
		// The one-element array lets the lambda store the reply. The callback returns true only
		// when msg.obj is non-null, and waitFor polls until it is set.
		final Object[] got = new Object[1];
		call.accept(new Handler(Looper.getMainLooper(), msg -> (got[0] = msg.obj) != null));
		TestSupport.waitFor(() -> got[0] != null);
		// Throws ClassCastException if the reply object is not a BaseResult.
		return (BaseResult) got[0];
	}

	static ApiClient client() {
		return ApiClient.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Books through the app's ApiClient (as the order screens send it). */
	static BaseResult book(String tid, String service, String slot, int days) throws Exception {
		OrderAppointReq req = new OrderAppointReq();
		req.tid = tid;
		req.service_id = service;
		req.time_id = slot;
		// LocalDate.toString gives the ISO year-month-day form. For example, days = 47 books the
		// date 47 days from today.
		req.day = LocalDate.now().plusDays(days).toString();
		return api(h -> client().appoint(h, 1, req));
	}

	@Test
	public void browseProjects() throws Exception {
		Activity list = open(MeirProjectActivity.class);
		assertEquals("焕颜美白护理", text(row(list, R.id.content_view, 1), R.id.meirproj_item_nameTv));
		((ViewGroup) list.findViewById(R.id.tab)).getChildAt(2).performClick();
		TestSupport.settle();
		assertEquals("肩颈舒缓按摩", text(row(list, R.id.content_view, 0), R.id.meirproj_item_nameTv));
		// pull down: a refresh that reloads the page without doubling it
		for (int y = 10; y <= 850; y += 40) // down, moves, up
			list.findViewById(R.id.refresh_view).dispatchTouchEvent(MotionEvent.obtain(0, 0,
					y == 10 ? MotionEvent.ACTION_DOWN : y > 810 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, y, 0));
		assertEquals("正在刷新…", text(list, R.id.state_tv));
		TestSupport.settle();
		// Two rows after the refresh shows the reloaded page replaced the list rather than being
		// appended to it.
		assertEquals(2, ((AdapterView<?>) list.findViewById(R.id.content_view)).getCount());
		row(list, R.id.content_view, 0).performClick();
		assertEquals("type_normal", TestSupport.next(list).getIntent().getStringExtra("type"));

		Activity rush = open(MeirProjectMsActivity.class);
		String left = text(row(rush, R.id.content_view, 0), R.id.meirproj_item_lasttimeTv);
		// Waits a real second so the countdown text of the first flash-sale row has to change.
		Thread.sleep(1000);
		TestSupport.settle();
		assertNotEquals(left, text(row(rush, R.id.content_view, 0), R.id.meirproj_item_lasttimeTv));

		Activity mixed = open(ProjMsActivity.class);
		// Row 4 of the mixed list is the one with the group badge, and clicking it must open the
		// detail as type_group.
		View group = row(mixed, R.id.beautician_listview, 4);
		assertEquals("特惠", text(group, R.id.meirproj_item_typeTv));
		group.performClick();
		assertEquals("type_group", TestSupport.next(mixed).getIntent().getStringExtra("type"));
	}

	@Test
	public void projectDetail() throws Exception {
		Activity detail = detail("101", "type_normal");
		assertEquals("1/2", text(detail, R.id.proj_detail_img_pagenum));
		assertEquals("168", text(detail, R.id.proj_detail_priceTv));
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.proj_detail_descView)).getLastLoadedUrl()
				.endsWith("v1/beauty/serviceDetail?sid=&target_id=101&platform=mobile"));
		assertEquals(PictrueViewpagerActivity.class, click(detail, R.id.meirproj_imgitem_img).getClass());
		row(detail, R.id.proj_detail_listview, 1).performClick();
		assertEquals("11", TestSupport.next(detail).getIntent().getStringExtra("id"));
		// Before signIn, the order button sends the user to LoginActivity instead of the order
		// screen.
		assertEquals(LoginActivity.class, click(detail, R.id.proj_detail_ordercommit_btn).getClass());

		TestSupport.signIn("13630000001", "1", "国贸店");
		Activity order = click(detail, R.id.proj_detail_ordercommit_btn);
		assertTrue(dumpText(order).contains("项目101"));
		// the project step: history and recommended projects
		Activity pick = click(order, R.id.order_proj_select_layout);
		assertEquals(OrderSelectProjActivity.class, pick.getClass());
		// Picks row 3 of the project chooser. The right menu button confirms, and back returns the
		// choice to the order screen.
		row(pick, R.id.order_selectproj_listview, 3).performClick();
		pick.findViewById(R.id.menu_right_layout).performClick();
		back(order, pick);
		assertTrue(dumpText(order).contains("焕颜美白护理"));
	}

	/** A recycled beautician row bound to one without a picture shows the default picture. */
	@Test
	public void beauticianRowWithoutPictureShowsTheDefault() throws Exception {
		AdapterView<?> list = (AdapterView<?>) detail("101", "type_normal").findViewById(R.id.proj_detail_listview);
		// Row 1 is built first and its picture is left to load until it differs from the default.
		// That same view is then rebound to row 2 as a recycled convertView.
		View view = list.getAdapter().getView(1, null, list);
		ImageView head = (ImageView) view.findViewById(R.id.btcianitem_head);
		TestSupport.waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.userpic);
		((BeaticianInfo) list.getItemAtPosition(2)).image = "";
		list.getAdapter().getView(2, view, list);
		assertEquals(R.drawable.userpic, shadowOf(head.getDrawable()).getCreatedFromResId());
	}

	/** A type other than group or flash sale is a normal project, for the order button too. */
	@Test
	public void otherTypeOrdersAsNormalProject() throws Exception {
		TestSupport.signIn("13630002401", "1", "国贸店");
		Activity detail = detail("101", "");
		assertTrue(dumpText(click(detail, R.id.proj_detail_ordercommit_btn)).contains("项目101"));
		Activity mixed = open(ProjMsActivity.class);
		AdapterView<?> list = (AdapterView<?>) mixed.findViewById(R.id.beautician_listview);
		((ProjMsListInfo.ProjMsListItemInfo) list.getAdapter().getItem(4)).rush_type = "";
		row(mixed, R.id.beautician_listview, 4).performClick();
		assertEquals("type_normal", TestSupport.next(mixed).getIntent().getStringExtra("type"));
	}

	@Test
	public void bookOnBookingTab() throws Exception {
		TestSupport.signIn("13630000002", "1", "国贸店");
		Activity main = main(true);
		// Choosing projects before a time starts nothing and only shows a toast.
		assertNull(click(main, R.id.order_proj_select_layout));
		assertEquals("请先选择时间", toast());
		Activity times = click(main, R.id.order_time_select_layout);
		// A date 40 days out keeps this booking clear of the slots used by other tests (43, 44,
		// 47, 51 and 52 days out).
		int slot = day(times, 40);
		row(times, R.id.order_time_gridview, slot).performClick();
		back(main, times);
		Activity techs = click(main, R.id.order_beautician_select_layout);
		View tech = row(techs, R.id.content_view, 0);
		String name = text(tech, R.id.textView_btcianitem_name);
		tech.findViewById(R.id.textView_btcianitem_select).performClick();
		back(main, techs);
		Activity projects = click(main, R.id.order_proj_select_layout);
		row(projects, R.id.content_view, 2).findViewById(R.id.projitem_select_value_layout).performClick();
		projects.findViewById(R.id.menu_right_layout).performClick();
		back(main, projects);
		Activity done = confirm(main, R.id.order_commit_tv);
		Activity orders = click(done, R.id.orderresult_return_view);
		assertEquals(MyOrderFormActivity.class, orders.getClass());
		assertTrue(dumpText(orders).contains("肩颈舒缓按摩"));
		// the booked slot is now full for that beautician
		Activity again = open(TimeSelectActivity.class, "fromAc", "OrderActivity", "tid", name.equals("王静") ? "11" : "12");
		day(again, 40);
		assertEquals("满约", state(again, slot));
	}

	@Test
	public void afterBookingANewTimeAndBeauticianNeedProjectsAgain() throws Exception {
		TestSupport.signIn("13630002301", "1", "国贸店");
		Activity main = main(true);
		// Books on day 51. On day 52 it picks a new time and beautician without choosing projects,
		// so the commit button must be hidden.
		for (int days = 51; days <= 52; days++) {
			Activity times = click(main, R.id.order_time_select_layout);
			row(times, R.id.order_time_gridview, day(times, days)).performClick();
			back(main, times);
			Activity techs = click(main, R.id.order_beautician_select_layout);
			row(techs, R.id.content_view, 0).findViewById(R.id.textView_btcianitem_select).performClick();
			back(main, techs);
			if (days == 51) {
				Activity projects = click(main, R.id.order_proj_select_layout);
				row(projects, R.id.content_view, 2).findViewById(R.id.projitem_select_value_layout).performClick();
				projects.findViewById(R.id.menu_right_layout).performClick();
				back(main, projects);
				assertEquals(OrderSuccessActivity.class, confirm(main, R.id.order_commit_tv).getClass());
			}
		}
		assertFalse(main.findViewById(R.id.order_commit_tv).isShown());
	}

	@Test
	public void quickAppointment() throws Exception {
		TestSupport.signIn("13630000003", "1", "国贸店");
		// A prior booking with tid 12 is what makes the booking tab offer a quick appointment with
		// that beautician.
		assertTrue(book("12", "105", "8", 47).isSuccess());
		Activity main = main(true);
		assertEquals("李婷", text(main, R.id.quick_appoint_btcian_name));
		Activity times = click(main, R.id.quick_appoint_order_commit_tv);
		// In the quick flow, picking a time goes straight to the order screen, already filled with
		// the project of the earlier booking.
		row(times, R.id.order_time_gridview, day(times, 44)).performClick();
		Activity order = TestSupport.next(times);
		assertTrue(dumpText(order).contains("日式自然美睫"));
		assertEquals(OrderSuccessActivity.class, confirm(order, R.id.order_commit_tv).getClass());
	}

	@Test
	public void flashSale() throws Exception {
		TestSupport.signIn("13630000004", "1", "国贸店");
		main(false);
		Activity detail = detail("301", "type_ms");
		// The greedy regex drops everything up to the last "剩余", leaving only the count. A text
		// ending in "剩余5" gives "5", and after the purchase the text must end in "剩余4".
		String stock = text(detail, R.id.proj_detail_dopersonTv).replaceAll(".*剩余", "");
		Activity ensure = click(detail, R.id.proj_detail_ordercommit_btn);
		assertEquals("北京市朝阳区建国门外大街1号", text(ensure, R.id.orderensure_address_tv));
		assertEquals("￥99.00", text(ensure, R.id.orderensure_totalTv));
		// phone picked from the contacts
		Activity tel = click(ensure, R.id.orderensure_mytel_tv);
		// The stub provider is registered before the contact picker is used, so lookups under the
		// contacts authority reach Contacts.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
		tel.findViewById(R.id.bindphone_txlselect_view).performClick();
		// Feeds the phone screen a result as if the contact picker returned contact 7. Contacts
		// then answers with its one number.
		shadowOf(tel).receiveResult(shadowOf(tel).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		tel.findViewById(R.id.bindphone_commit_view).performClick();
		back(ensure, tel);
		assertEquals("13630000099", text(ensure, R.id.orderensure_mytel_tv));
		assertEquals(OrderSuccessActivity.class, click(ensure, R.id.orderensure_commit_btn).getClass());
		detail = detail("301", "type_ms");
		assertTrue(text(detail, R.id.proj_detail_dopersonTv).endsWith("剩余" + (Integer.parseInt(stock) - 1)));
	}

	@Test
	public void flashSaleRefusedBeforeStartAndWhenSoldOut() throws Exception {
		TestSupport.signIn("13630000005", "1", "国贸店");
		main(false);
		// Item 302 has not started, so its order button text reflects that, and the commit on the
		// confirmation screen starts nothing.
		Activity later = detail("302", "type_ms");
		assertEquals("活动未开始", text(later, R.id.proj_detail_ordercommit_btn));
		Activity ensure = click(later, R.id.proj_detail_ordercommit_btn);
		assertNull(click(ensure, R.id.orderensure_commit_btn));
		assertEquals("抢购尚未开始", toast());
		Activity running = detail("301", "type_ms");
		ensure = click(running, R.id.proj_detail_ordercommit_btn);
		RushKillReq req = new RushKillReq();
		req.rush_id = "301";
		// Keeps buying item 301 through the API until the server refuses, which empties its stock.
		// Name order runs flashSale before this test, so flashSale still finds stock.
		while (api(h -> client().rushkill(h, 1, req)).isSuccess())
			;
		assertNull(click(ensure, R.id.orderensure_commit_btn));
		assertEquals("已被抢光了", toast());
		running = detail("301", "type_ms");
		assertEquals("已被抢购完", text(running, R.id.proj_detail_ordercommit_btn));
	}

	@Test
	public void timeSlotsRefuseFullAndPast() throws Exception {
		TestSupport.signIn("13630000006", "1", "国贸店");
		// The reply is ignored: if another test already took this slot it is full anyway, and the
		// test expects grid cell 2 to be full 43 days out.
		book("11", "101", "3", 43); // refused if another test took it: full either way
		Activity times = open(TimeSelectActivity.class, "fromAc", "OrderActivity", "tid", "11");
		// Yesterday's first slot has already passed, so clicking it must only show a toast.
		day(times, -1);
		row(times, R.id.order_time_gridview, 0).performClick();
		assertEquals("该时段已过期，请选择其他时间", toast());
		day(times, 43);
		View full = row(times, R.id.order_time_gridview, 2);
		assertEquals("满约", state(times, 2));
		full.performClick();
		assertEquals("该时段已被预约，请选择其他时间", toast());
		// Clicking a full slot must leave the time screen open.
		assertFalse(times.isFinishing());
		// another beautician for that slot: only those free then, and the pick comes back with the time
		full.findViewById(R.id.schedule_time_changeTeacher_Tv).performClick();
		Activity others = TestSupport.next(times);
		// The list of other beauticians for a full slot excludes 王静, the one already booked then.
		assertFalse(dumpText(others).contains("王静"));
		row(others, R.id.content_view, 0).findViewById(R.id.textView_btcianitem_select).performClick();
		back(times, others);
		row(times, R.id.order_time_gridview, 2).performClick();
		// After a replacement is chosen, picking the slot finishes with the chosen beautician in
		// the result's "js" extra.
		assertEquals("李婷", ((BeaticianInfo) shadowOf(times).getResultIntent().getSerializableExtra("js")).name);
	}

	/** The phone book: contact 7 with one number. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// Queries whose URI contains "phones" get one phone row; every other query gets
			// contact 7. The column names are the raw names behind the Contacts constants: data1
			// is the number, data2 the type (2 is mobile), _id the contact id and has_phone_number
			// its flag.
			boolean phones = uri.toString().contains("phones");
			MatrixCursor c = new MatrixCursor(phones ? new String[] { "data1", "data2" } : new String[] { "_id", "has_phone_number" });
			c.addRow(phones ? new Object[] { "13630000099", 2 } : new Object[] { "7", 1 });
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	static String dumpText(Activity a) {
		// Used only for contains checks, so it is the concatenated text that matters, not its
		// layout.
		return collect(a.getWindow().getDecorView());
	}

	static String collect(View v) {
		// Walks the tree depth-first and adds each TextView's text followed by "|". Buttons and
		// EditTexts are TextViews, so their text is included too.
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += collect(((ViewGroup) v).getChildAt(i));
		return s;
	}
}
