/*
 * Robolectric tests that drive the main screen's Me tab against the stub server and check the
 * screens it opens, what they show, and the app state they leave behind. Each test signs in
 * through TestSupport when it needs an account, then taps views or list rows. It takes the intent
 * the tap started from the activity's shadow and builds that screen with show(). Calls that reach
 * the server only take effect after settle() or waitFor, so every tap that sends a request is
 * followed by one of them. A result between two screens built separately is handed back with
 * receiveResult.
 */
package com.telsazo.beautifulfan;

import static com.telsazo.beautifulfan.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.telsazo.beautifulfan.api.LoginSession;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.page.meir.AddTagActivity;
import com.telsazo.beautifulfan.page.meir.MsgActivity;
import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.page.meir.TestSkinActivity;
import com.telsazo.beautifulfan.page.user.CardActivity;
import com.telsazo.beautifulfan.page.user.InvitationActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.MeInfoActivity;
import com.telsazo.beautifulfan.page.user.MeilLogActivity;
import com.telsazo.beautifulfan.page.user.MeilbActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.page.user.MyThemeActivity;
import com.telsazo.beautifulfan.page.user.SettingActivity;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;
import com.telsazo.beautifulfan.share.UserPrefs;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import server.StubServer;

/** The Me tab and what it opens: profile, orders, cards, coins, beauty log, messages, settings, invitation, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
	/**
	 * Stub backend built fresh for each test; tests read login codes from it (sentCode), move
	 * orders between states (setOrderState) and build expected URLs from it (baseUrl).
	 */
	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		// A store is saved before every test, so screens built later always find one; the signIn
		// calls in the tests pass the same id "1" and name, and the coin rules URL checked below
		// carries sid=1.
		new LoginSession(MyApplication.getInstance()).saveStore("1", "国贸店");
	}

	/** The main screen on its Me tab; tel, when not null, logged in first. */
	static ActivityController<MainActivity> meTab(String tel) throws Exception {
		// With null no one signs in, so the tab shows its logged-out header with the login link.
		if (tel != null) {
			TestSupport.signIn(tel, "1", "国贸店");
		}
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() has already run create, start and resume; the click switches the main screen to
		// its Me tab, and settle lets that tab's loads finish.
		main.get().findViewById(R.id.query_type_me).performClick();
		settle();
		return main;
	}

	static void resume(ActivityController<?> screen) throws Exception {
		// A second onResume is how the tests make a screen reload after a change made elsewhere,
		// such as a login, a booking or an order state set on the server.
		screen.pause().resume();
		settle();
	}

	static String text(Activity a, int id) {
		// Searching from the decor view finds ids anywhere in the window, including its title bar;
		// a view that is not a TextView fails the cast.
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Row position of a list, header rows not counted. */
	static View row(Activity a, int listId, int position) {
		// Passing null as convertView builds a fresh row view from the adapter, not the one on
		// screen, so it works whether or not the row is laid out.
		ListView list = (ListView) a.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		// A list with header views wraps its adapter in HeaderViewListAdapter; unwrapping makes
		// position count data rows only, e.g. with one header row(a, id, 0) is the first data row
		// while the wrapping adapter's position 0 is the header.
		return (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter)
				.getView(position, null, list);
	}

	/** Taps item position of list listId; the screen it started, or null. */
	static Intent tapItem(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		// Unlike row, this indexes the list's own adapter, headers included, and passes the
		// position as the item id too.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// getNextStartedActivity takes the intent off the shadow's queue, so each started screen
		// can be read once; null means the tap started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent click(Activity a, int viewId) {
		a.findViewById(viewId).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	static Activity show(Intent intent) throws Exception {
		// The intent must name a component; it is passed to the new activity so its extras reach
		// it, and asSubclass throws if the named class is not an Activity.
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		settle();
		return screen;
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String toast() {
		// Only toasts built on a custom view holding toast_text can be read here; with no toast
		// shown getLatestToast gives null and the call throws.
		return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
	}

	static void assertOpens(Class<?> screen, Intent started) {
		// A null intent throws here too, so the test fails when the tap started no screen.
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	static void confirm() throws Exception {
		// Confirms the app's own confirm dialog (input_ifdo_confirm), then lets the request it
		// sends complete.
		ShadowDialog.getLatestDialog().findViewById(R.id.input_ifdo_confirm).performClick();
		settle();
	}

	static String badge(Activity main) {
		// The unread badge is the second child of the message icon's parent; a hidden badge reads
		// as "", so a count of 0 and no badge compare the same.
		View badge = ((ViewGroup) main.findViewById(R.id.me_login_top_msgIv).getParent()).getChildAt(1);
		return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
	}

	@Test
	public void meTabShowsLoginThenTheAccountAndOpensItsPages() throws Exception {
		// Logged out, rows 1 and 3 already open the shop page and settings; the login link opens
		// LoginActivity.
		ActivityController<MainActivity> main = meTab(null);
		MainActivity a = main.get();
		assertOpens(ShopDetailActivity.class, tapItem(a, R.id.me_listview, 1));
		assertOpens(SettingActivity.class, tapItem(a, R.id.me_listview, 3));
		Activity login = show(click(a, R.id.me_nologin_top_toloin_tv));
		String tel = "13660000001";
		type(login, R.id.login_phone_et, tel);
		login.findViewById(R.id.login_getidenti_tv).performClick();
		settle();
		// The code comes from the stub server, which records the code it sends to each phone.
		type(login, R.id.login_identic_et, server.sentCode(tel));
		((LoginActivity) login).doLogin(null);
		TestSupport.waitFor(login::isFinishing);
		// After login the login screen starts the main screen again, marking where it came from.
		assertEquals("LoginActivity", shadowOf(a).getNextStartedActivity().getStringExtra("fromAc"));

		resume(main);
		// The phone number shows masked: 13660000001 becomes 136****0001.
		assertEquals("136****0001", text(a, R.id.me_login_top_nameTv));
		assertEquals("美丽币：100", text(a, R.id.me_login_top_mlbTv));
		assertEquals("0", text(a, R.id.me_login_top_order_num2));
		assertEquals("2", badge(a));
		// Index is list position; null entries are skipped by the loop, and position 0, the
		// profile header row, is clicked through its own view below.
		Class<?>[] rows = { null, MyOrderFormActivity.class, CardActivity.class, MyThemeActivity.class,
				MeilLogActivity.class, null, TestSkinActivity.class, InvitationActivity.class, null, SettingActivity.class };
		for (int i = 1; i < rows.length; i++) {
			if (rows[i] != null) {
				assertOpens(rows[i], tapItem(a, R.id.me_listview, i));
			}
		}
		row(a, R.id.me_listview, 0).performClick();
		assertOpens(MeInfoActivity.class, shadowOf(a).getNextStartedActivity());
		assertOpens(MeilbActivity.class, click(a, R.id.me_login_top_miblayout));
		assertOpens(MsgActivity.class, click(a, R.id.me_login_top_msgView));
		// The order count shortcut opens the order list with type 2.
		assertEquals(2, click(a, R.id.me_login_top_order_num2_layout).getIntExtra("type", 0));
	}

	/** Changes one profile row on the screen it opens (text typed, else the radio tapped). */
	static void change(Activity info, int row, String text, int radio) throws Exception {
		// tapItem gives the edit intent, kept so the result can be matched to it below.
		Intent edit = tapItem(info, R.id.me_info_mainlist, row);
		Activity change = show(edit);
		if (text != null) {
			type(change, R.id.infochange_content, text);
		} else {
			// radio is only read when text is null.
			change.findViewById(radio).performClick();
		}
		change.findViewById(R.id.infochange_commit_btn).performClick();
		TestSupport.waitFor(change::isFinishing);
		// Screens built on their own get no result delivered, so the edit screen's result code and
		// intent are handed to the profile screen as onActivityResult would get them.
		shadowOf(info).receiveResult(edit, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
		settle();
	}

	@Test
	public void profileChangesAvatarNicknameAndSexAndTheMeTabShowsThem() throws Exception {
		ActivityController<MainActivity> main = meTab("13660000002");
		row(main.get(), R.id.me_listview, 0).performClick();
		Activity info = TestSupport.next(main.get());
		// Before a nickname is set, row 0 shows the masked phone.
		assertEquals("136****0002", text(row(info, R.id.me_info_mainlist, 0), R.id.listitem_right_view));
		change(info, 0, "小美", 0);
		assertEquals("小美", text(row(info, R.id.me_info_mainlist, 0), R.id.listitem_right_view));
		change(info, 2, null, R.id.info_change_sex_maleRb);
		assertEquals("男", text(row(info, R.id.me_info_mainlist, 2), R.id.listitem_right_view));

		info.findViewById(R.id.viewHeader).performClick();
		// Item 0 of the avatar dialog is chosen; its started activity is then answered with a 400
		// by 300 bitmap in the "data" extra, as a capture screen returns one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
		settle();
		// The uploaded avatar's path is stored back in the user info.
		assertTrue(MyApplication.getInstance().getUserInfo().image.contains("/img/up"));

		resume(main);
		assertEquals("小美", text(main.get(), R.id.me_login_top_nameTv));
		// Returning to the Me tab shows the new nickname and clears the changed flag.
		assertFalse(MyApplication.getInstance().isUserInfoChanged());
	}

	@Test
	public void openingAnUnreadMessageMarksItReadAndTheBadgeDropsOnlyForUnreadOnes() throws Exception {
		ActivityController<MainActivity> main = meTab("13660000003");
		assertEquals("2", badge(main.get()));
		ActivityController<MsgActivity> list = Robolectric.buildActivity(MsgActivity.class,
				click(main.get(), R.id.me_login_top_msgView)).setup();
		// The first message is opened twice; the unread count is 1 after both rounds, so opening
		// an already read message does not lower it again.
		for (int i = 0; i < 2; i++) {
			settle();
			assertEquals("新人礼包已到账", text(row(list.get(), R.id.msg_listview, 0), R.id.msg_item_name));
			row(list.get(), R.id.msg_listview, 0).performClick();
			assertEquals("注册赠送的100美丽币已存入您的账户。", text(TestSupport.next(list.get()), R.id.msg_item_content));
			assertEquals(1, MyApplication.getInstance().getUnreadCount());
			// Pausing and resuming reloads the list, so the second round sees the message as read.
			list.pause().resume();
		}
		resume(main);
		assertEquals("1", badge(main.get()));

		row(list.get(), R.id.msg_listview, 1).performClick();
		Activity page = TestSupport.next(list.get());
		// The second message is a web document, loaded from the server's base URL with type=2;
		// opening it clears the last unread one.
		assertEquals(server.baseUrl() + "v1/main/getDoc?type=2",
				shadowOf((WebView) page.findViewById(R.id.view_webview)).getLastLoadedUrl());
		assertEquals(0, MyApplication.getInstance().getUnreadCount());
	}

	/** A message whose type is a word shows the grey badge, as its detail screen does. */
	@Test
	public void messageWithAWordTypeShowsTheGreyBadge() throws Exception {
		Activity list = show(click(meTab("13660002401").get(), R.id.me_login_top_msgView));
		((MsgListInfo.MsgListItemInfo) ((ListView) list.findViewById(R.id.msg_listview)).getItemAtPosition(1)).type = "notice";
		assertEquals("系", text(row(list, R.id.msg_listview, 0), R.id.msg_item_type));
	}

	@Test
	public void settingsSavePushFeedbackCheckUpdateAboutAndLogOut() throws Exception {
		ActivityController<MainActivity> main = meTab("13660000004");
		// Row 9 of the logged-in Me list is settings.
		Activity settings = show(tapItem(main.get(), R.id.me_listview, 9));
		UserPrefs prefs = new UserPrefs(settings);
		assertTrue(prefs.isReceiveNotice());
		((ViewGroup) settings.findViewById(R.id.setting_top_rightlayout)).getChildAt(0).performClick();
		settle();
		assertFalse(prefs.isReceiveNotice());

		Activity feedback = show(tapItem(settings, R.id.setting_mainlist, 1));
		type(feedback, R.id.feedback_content_et, "预约时段能再多些吗");
		feedback.findViewById(R.id.feedback_commit_tv).performClick();
		settle();
		assertTrue(feedback.isFinishing());

		// Checking for updates starts no screen, only a toast once the answer arrives.
		assertNull(tapItem(settings, R.id.setting_mainlist, 3));
		settle();
		assertEquals("当前已是最新版", toast());
		assertOpens(ShopDetailActivity.class, tapItem(settings, R.id.setting_mainlist, 4));

		settings.findViewById(R.id.dislogin_commit_tv).performClick();
		// Logging out asks first; after the confirm the settings screen closes and the Me tab
		// returns to its logged-out header.
		confirm();
		assertTrue(settings.isFinishing());
		assertFalse(MyApplication.getInstance().isLoggedIn());
		resume(main);
		assertNotNull(main.get().findViewById(R.id.me_nologin_top_toloin_tv));
	}

	@Test
	public void invitationShowsTheDownloadQrCodeTextsAPhoneAndShares() throws Exception {
		Activity inv = show(tapItem(meTab("13660000005").get(), R.id.me_listview, 7));
		Bitmap qr = ((BitmapDrawable) ((ImageView) inv.findViewById(R.id.invitation_qrcode_iv)).getDrawable()).getBitmap();
		int w = qr.getWidth(), h = qr.getHeight();
		int[] px = new int[w * h];
		// getPixels gives ARGB ints row by row, the layout RGBLuminanceSource expects; decoding
		// the code shown must give the download URL.
		qr.getPixels(px, 0, w, 0, 0, w, h);
		assertEquals(ServerUrls.appDownloadUrl, new QRCodeReader().decode(
				new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());

		// Seven digits are not a phone number, so no SMS screen starts and a toast says so.
		type(inv, R.id.invitation_tel_et, "1366000");
		assertNull(click(inv, R.id.invitation_tel_send));
		assertEquals("手机号格式不对", toast());
		// The contacts link starts an ACTION_PICK intent.
		assertEquals(Intent.ACTION_PICK, click(inv, R.id.invitation_txl_tv).getAction());
		type(inv, R.id.invitation_tel_et, "13660000106");
		Intent sms = click(inv, R.id.invitation_tel_send);
		// A valid number opens an SMS intent to that number with a body ending in the download
		// URL.
		assertEquals("smsto:13660000106", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith(ServerUrls.appDownloadUrl));

		inv.findViewById(R.id.pyq_layout).performClick();
		// The three share buttons are checked through the request or target each share SDK last
		// recorded.
		assertEquals(1, WXAPIFactory.lastRequest.scene);
		inv.findViewById(R.id.qzone_layout).performClick();
		assertEquals("qzone", Tencent.lastTarget);
		inv.findViewById(R.id.xlwb_layout).performClick();
		assertNotNull(WeiboShareSDK.lastRequest);
	}

	@Test
	public void signInShowsTheMonthAndBindPhoneChangesTheAccountsPhone() throws Exception {
		MainActivity a = meTab("13660000006").get();
		Activity signIn = show(click(a, R.id.me_login_top_qdView));
		// The sign-in grid has one cell per day of the current month, e.g. 31 in a 31-day month.
		assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH),
				((GridView) signIn.findViewById(R.id.signin_date_gridview)).getAdapter().getCount());

		row(a, R.id.me_listview, 0).performClick();
		// Row 3 of the profile list opens phone binding.
		Activity bind = show(tapItem(TestSupport.next(a), R.id.me_info_mainlist, 3));
		type(bind, R.id.bindphone_tel_text, "13660000107");
		bind.findViewById(R.id.bindphone_identicode_get_btn).performClick();
		settle();
		// A wrong code shows an error toast and leaves the screen open.
		type(bind, R.id.bindphone_identicode_text, "0");
		bind.findViewById(R.id.bindphone_commit_view).performClick();
		settle();
		assertEquals("验证码错误", toast());
		assertFalse(bind.isFinishing());

		type(bind, R.id.bindphone_identicode_text, server.sentCode("13660000107"));
		bind.findViewById(R.id.bindphone_commit_view).performClick();
		TestSupport.waitFor(bind::isFinishing);
		row(a, R.id.me_listview, 0).performClick();
		Activity info = show(shadowOf(a).getNextStartedActivity());
		// With the server's code the binding completes, and the profile, opened anew, shows the
		// new number on row 3.
		assertEquals("13660000107", text(row(info, R.id.me_info_mainlist, 3), R.id.listitem_right_view));
	}

	static int rows(Activity orders) {
		// Counts data rows only; the cast assumes the order list always has a header or footer
		// wrapping its adapter.
		return ((HeaderViewListAdapter) ((ListView) orders.findViewById(R.id.myorder_listview)).getAdapter()).getWrappedAdapter().getCount();
	}

	static TextView button(Activity orders, int i) {
		// The action button of order row i, whose text says what it does.
		return (TextView) row(orders, R.id.myorder_listview, i).findViewById(R.id.myorder_deleteorder_tv);
	}

	static void tab(Activity orders, int i) throws Exception {
		((ViewGroup) orders.findViewById(R.id.tab)).getChildAt(i).performClick();
		settle();
	}

	@Test
	public void myOrdersFilterByStateCancelDeleteRateAndShowTheDetail() throws Exception {
		ActivityController<MainActivity> main = meTab("13660000011");
		// Both bookings use the same two arguments; the first of them comes back as the id the
		// rating screen gets below.
		String first = TestSupport.book("11", "101"), second = TestSupport.book("11", "101");
		resume(main);
		assertEquals("2", text(main.get(), R.id.me_login_top_order_num1));
		Activity orders = show(tapItem(main.get(), R.id.me_listview, 1));
		assertEquals(2, rows(orders));
		assertEquals("待店确认", text(row(orders, R.id.myorder_listview, 0), R.id.myorder_order_state));

		server.setOrderState(first, "2");
		// With the first order in state 2, tab 2 lists only it; its button cancels it and it
		// leaves that tab.
		tab(orders, 2);
		assertEquals(1, rows(orders));
		button(orders, 0).performClick();
		confirm();
		assertEquals(0, rows(orders));
		tab(orders, 0);
		// On tab 0 the cancelled first order is row 1 and offers deletion; deleting it leaves one
		// order.
		assertEquals("删除订单", button(orders, 1).getText().toString());
		button(orders, 1).performClick();
		confirm();
		assertEquals(1, rows(orders));

		server.setOrderState(second, "1");
		tab(orders, 3);
		// In state 1 the second order shows on tab 3 as waiting for one rating; its button asks
		// which technician to rate, and picking the first opens AddTagActivity with the booking's
		// "11" and the order id.
		assertEquals("1人待评价", text(row(orders, R.id.myorder_listview, 0), R.id.myorder_order_state));
		button(orders, 0).performClick();
		ListView techs = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.select_beautic_listview);
		techs.getAdapter().getView(0, null, techs).findViewById(R.id.textView_btcianitem_select).performClick();
		Intent rate = shadowOf(orders).getNextStartedActivity();
		assertOpens(AddTagActivity.class, rate);
		assertEquals("11", rate.getStringExtra("id"));
		assertEquals(second, rate.getStringExtra("orderId"));

		row(orders, R.id.myorder_listview, 0).performClick();
		Activity detail = TestSupport.next(orders);
		assertEquals("订单编号：" + second, text(detail, R.id.myorder_orderid_tv));
		assertEquals("订单待评价", text(detail, R.id.myorder_order_state));
		assertEquals("预约电话：13660000011", text(detail, R.id.myorder_tel_tv));
	}

	@Test
	public void onlyBookedOrdersCanBeCancelledOnlyCancelledOnesDeletedAndFinishedOnesRated() throws Exception {
		TestSupport.signIn("13660000012", "1", "国贸店");
		String id = TestSupport.book("11", "101");
		ActivityController<MyOrderFormActivity> orders = Robolectric.buildActivity(MyOrderFormActivity.class).setup();
		settle();
		// Index is the state code sent to the server; null means the action layout is hidden, e.g.
		// state 0 offers delete, 1 rate, 2, 4 and 6 cancel, 3 and 5 nothing.
		String[] offered = { "删除订单", "立即评价", "取消订单", null, "取消订单", null, "取消订单" };
		for (int state = 0; state < offered.length; state++) {
			server.setOrderState(id, String.valueOf(state));
			// The same screen is resumed for each state so it reloads the one order.
			resume(orders);
			View row = row(orders.get(), R.id.myorder_listview, 0);
			assertEquals(offered[state] == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.myorder_deleteorder_layout).getVisibility());
			if (offered[state] != null) {
				assertEquals(offered[state], text(row, R.id.myorder_deleteorder_tv));
			}
		}
	}

	@Test
	public void anOrderLeavingTheTabLeavesTheLoadedOrdersWhenTheNextPageIsEmpty() throws Exception {
		TestSupport.signIn("13660002301", "1", "国贸店");
		String first = TestSupport.book("11", "101");
		// Eleven bookings in all; the first page of tab 1 shows ten of them.
		for (int i = 0; i < 10; i++) {
			TestSupport.book("11", "101");
		}
		Activity orders = Robolectric.setupActivity(MyOrderFormActivity.class);
		tab(orders, 1);
		assertEquals(10, rows(orders));
		server.setOrderState(first, "2");
		ListView list = (ListView) orders.findViewById(R.id.myorder_listview);
		// The last item of the wrapping adapter is the list footer; clicking it asks for the next
		// page after the first order has left tab 1, and the ten loaded rows must stay.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
		assertEquals(10, rows(orders));
	}

	@Test
	public void beautyCardsShowTheCountAndExpiryDatesAndRefreshWithoutDoubling() throws Exception {
		CardActivity cards = (CardActivity) show(tapItem(meTab("13660000013").get(), R.id.me_listview, 2));
		// Refreshing once more must not add the cards a second time.
		cards.onRefresh();
		settle();
		assertEquals("您共有2张卡", text(cards, R.id.card_num_textview));
		assertEquals(5, // the list's header, the card header, 2 cards, the footer
				 ((ListView) cards.findViewById(R.id.card_listview)).getAdapter().getCount());
		// row unwraps the list's own header, so position 0 is the card header and position 1 the
		// first card, valid for 180 days from today.
		assertEquals("剩余有效期：" + LocalDate.now().plusDays(180), text(row(cards, R.id.card_listview, 1), R.id.card_item_time));
	}

	@Test
	public void coinsShowTheBalanceTheLogByMonthAndTheRules() throws Exception {
		Activity coins = show(click(meTab("13660000014").get(), R.id.me_login_top_miblayout));
		assertEquals("美丽币：100", text(coins, R.id.mlb_top_mlbTv));
		ExpandableListView list = (ExpandableListView) coins.findViewById(R.id.mlb_expandableListView);
		ExpandableListAdapter months = list.getExpandableListAdapter();
		// Months are groups titled by year and month, the current one first.
		assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), months.getGroup(0));
		View entry = months.getChildView(0, 0, true, null, list);
		assertEquals("注册赠送", text(entry, R.id.mlb_jl_name));
		assertEquals("+100", text(entry, R.id.mlb_jl_score));
		Activity rules = show(click(coins, R.id.mlb_top_rule));
		String url = shadowOf((WebView) rules.findViewById(R.id.view_webview)).getLastLoadedUrl();
		// The rules page URL carries the store id saved in setUp.
		assertTrue(url, url.endsWith("v1/main/getDoc?sid=1&type=1"));
	}

	@Test
	public void theCoinLogsNextPageJoinsTheMonthItContinues() throws Exception {
		TestSupport.signIn("13660000015", "1", "国贸店");
		for (int i = 0; i < 5; i++) {
			// Five orders finished; the balance below is 940 against the 100 a fresh account
			// shows, so these add 840.
			server.setOrderState(TestSupport.book("11", "101"), "1");
		}
		MeilbActivity coins = Robolectric.setupActivity(MeilbActivity.class);
		settle();
		assertEquals("美丽币：940", text(coins, R.id.mlb_top_mlbTv));
		ExpandableListAdapter months = ((ExpandableListView) coins.findViewById(R.id.mlb_expandableListView)).getExpandableListAdapter();
		// The first page holds five of the six entries, all in this month.
		assertEquals(5, months.getChildrenCount(0));
		View layout = coins.findViewById(R.id.refresh_view);
		long t = SystemClock.uptimeMillis();
		for (int y = 400; y >= 0; y -= 20) {
			// One gesture: DOWN at y 400, MOVEs every 20 px up to y 20, UP at 0, dragging the list
			// up by 400 px to load the next page.
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 400 ? MotionEvent.ACTION_DOWN : y == 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		settle();
		assertEquals(1, months.getGroupCount());
		// The next page's entry joins the existing month instead of starting a second group of the
		// same month.
		assertEquals(6, months.getChildrenCount(0));
	}

	@Test
	public void beautyLogShowsTheJourneyAndItsEntries() throws Exception {
		Activity log = show(tapItem(meTab("13660000016").get(), R.id.me_listview, 4));
		// A new account has one log entry, dated today.
		assertEquals("共1条记录哦:-)", text(log, R.id.mllog_top_numTv));
		assertEquals("开始美丽旅程：" + LocalDate.now(), text(log, R.id.mllog_top_starttimeTv));
		assertEquals("开启美丽旅程", text(row(log, R.id.mllog_listview, 0), R.id.mllog_item_titleTv));
	}
}
