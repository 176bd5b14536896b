/*
 * Runs the login and store-choice flows against the server from TestSupport, with a simulated GPS
 * fix set before each test. It covers requesting and entering an SMS code on LoginActivity,
 * restoring the saved login on the next splash, the agreement link, choosing and filtering stores
 * in StoreSelectActivity, and MainActivity's tabs and double back press to leave. The server's
 * sentCode lets a test read the code issued for a number, and TestSupport.settle and next advance
 * the app between steps.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.api.LoginSession;
import com.telsazo.beautifulfan.circle.CircleFragment;
import com.telsazo.beautifulfan.circle.HomeFragment;
import com.telsazo.beautifulfan.circle.MeFragment;
import com.telsazo.beautifulfan.circle.OrderFragment;
import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.page.user.CommonDocActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.share.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import server.StubServer;

/** Jobs of issue 6: log in by SMS code, choose a store, move between the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/**
	 * Kept per test so sentCode can look up the code issued to a number.
	 */
	private StubServer server;
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.server();
		app = MyApplication.getInstance();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.90);
		fix.setLongitude(116.40);
		// This fix is what the store list measures distances from; the nearest-store test expects
		// its first row at 5.25km.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	private LoginActivity login(String fromAc) {
		// fromAc tells LoginActivity where it was opened from; with "EnterActivity" a successful
		// login leads to StoreSelectActivity.
		Intent it = new Intent(app, LoginActivity.class).putExtra("fromAc", fromAc);
		return Robolectric.buildActivity(LoginActivity.class, it).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// Reads toasts built on the custom layout with a toast_text view; the exit toast is read
		// through ShadowToast's text helper instead.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** Types tel, gets the code, types the code the stand-in sent and logs in. */
	private void loginOnScreen(LoginActivity a, String tel) throws Exception {
		type(a, R.id.login_phone_et, tel);
		a.findViewById(R.id.login_getidenti_tv).performClick();
		TestSupport.settle();
		// settle lets the code request reach the server first, so sentCode has a code to return.
		type(a, R.id.login_identic_et, server.sentCode(tel));
		// doLogin is invoked as the click handler would be, here with a null view.
		a.doLogin(null);
		TestSupport.settle();
	}

	private static ListView storeList(Activity a) {
		return (ListView) a.findViewById(R.id.store_select_list);
	}

	/** Store rows shown (the list holds a header and a footer besides). */
	private static int rows(Activity a) {
		// Subtracting 2 drops the header and footer; row adds 1 to a row index to skip the header.
		return storeList(a).getAdapter().getCount() - 2;
	}

	private static View row(Activity a, int i) {
		ListView list = storeList(a);
		return list.getAdapter().getView(i + 1, null, list);
	}

	@Test
	public void logInByCodeIsSavedAndRestoredAtNextStart() throws Exception {
		String tel = "13610000001";
		LoginActivity a = login("EnterActivity");
		type(a, R.id.login_phone_et, tel);
		a.findViewById(R.id.login_getidenti_tv).performClick();
		TestSupport.settle();
		String code = server.sentCode(tel);
		assertNotNull(code);
		// Right after sending, the button shows a countdown, a two-digit number from 50 to 59.
		assertTrue(text(a, R.id.login_getidenti_tv).matches("5\\d"));
		// a tap during the countdown sends no new code
		a.findViewById(R.id.login_getidenti_tv).performClick();
		TestSupport.settle();
		// The code on record is unchanged, so the second tap reached the server with no new
		// request.
		assertEquals(code, server.sentCode(tel));
		type(a, R.id.login_identic_et, code);
		a.doLogin(null);
		// Coming from EnterActivity, a correct code leads to StoreSelectActivity and the login
		// screen finishes.
		Activity next = TestSupport.next(a);
		assertTrue(next instanceof StoreSelectActivity);
		assertTrue(a.isFinishing());
		assertEquals(tel, app.getLoginInfo().getTel());

		app.setLoggedIn(false);
		// Clearing the in-memory flag and token leaves only saved state; the splash must rebuild
		// both from UserPrefs, and with no store chosen it leads to store selection again.
		app.setLoginToken(null);
		EnterActivity splash = Robolectric.setupActivity(EnterActivity.class);
		assertTrue(TestSupport.next(splash) instanceof StoreSelectActivity);
		assertTrue(app.isLoggedIn());
		assertEquals(new UserPrefs(app).getUserTokenKey(), app.getLoginToken().getKey());
	}

	@Test
	public void loginChecksShowTheirMessages() throws Exception {
		LoginActivity a = login(null);
		a.findViewById(R.id.login_getidenti_tv).performClick();
		assertEquals("请输入手机号", toast());
		type(a, R.id.login_phone_et, "1361000");
		a.findViewById(R.id.login_getidenti_tv).performClick();
		TestSupport.settle();
		assertEquals("请输入正确的手机号码", toast());
		assertNull(server.sentCode("1361000"));
		// A seven-digit number fails the format check: no code is issued and the button keeps its
		// first label, so no countdown started.
		assertEquals(a.getString(R.string.get_yzm), text(a, R.id.login_getidenti_tv));

		String tel = "13610000002";
		type(a, R.id.login_phone_et, tel);
		a.findViewById(R.id.login_getidenti_tv).performClick();
		TestSupport.settle();
		a.doLogin(null);
		assertEquals("请输入验证码", toast());
		// Picks a code that cannot match: "000000" unless that was the issued code, then "000001".
		String wrong = "000000".equals(server.sentCode(tel)) ? "000001" : "000000";
		type(a, R.id.login_identic_et, wrong);
		a.doLogin(null);
		TestSupport.settle();
		assertEquals("验证码错误", toast());
		assertFalse(app.isLoggedIn());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void agreementLinkOpensTheDocPage() throws Exception {
		LoginActivity a = login("EnterActivity");
		TextView info = (TextView) a.findViewById(R.id.login_info);
		info.draw(new Canvas(Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888)));
		Spanned text = (Spanned) info.getText();
		// Clicks the first ClickableSpan directly, as a tap on the agreement link would.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(info);
		CommonDocActivity doc = (CommonDocActivity) TestSupport.next(a);
		assertEquals("美丽范用户协议", text(doc, R.id.menu_title));
		WebView web = (WebView) doc.findViewById(R.id.view_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The doc URL must point at the test server; fetched with the WebView's extra headers, it
		// must return the agreement text.
		assertTrue(url.startsWith(server.baseUrl() + "v1/main/getDoc?"));
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		for (Map.Entry<String, String> h : shadowOf(web).getLastAdditionalHttpHeaders().entrySet()) {
			conn.setRequestProperty(h.getKey(), h.getValue());
		}
		try (InputStream in = conn.getInputStream()) {
			assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户协议"));
		}
	}

	@Test
	public void loginFromMeTabWithAStoreReturnsToMain() throws Exception {
		// Store "2" is saved beforehand, so after login the app keeps sid "2" and goes back to
		// MainActivity instead of asking for a store.
		new LoginSession(app).saveStore("2", "中关村店");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.query_type_me).performClick();
		TestSupport.settle();
		main.findViewById(R.id.me_nologin_top_toloin_tv).performClick();
		LoginActivity a = (LoginActivity) TestSupport.next(main);
		loginOnScreen(a, "13610000003");
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// CLEAR_TOP returns to the existing MainActivity rather than stacking a new one above the
		// login screen.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(a.isFinishing());
		assertEquals("13610000003", app.getUserInfo().tel);
		assertEquals("2", app.getSid());
	}

	@Test
	public void choosingTheNearestStoreSavesItAndOpensMain() throws Exception {
		// Signed in with no store saved, so the store list decides which store is used.
		TestSupport.signIn("13610000004", null, null);
		StoreSelectActivity s = Robolectric.setupActivity(StoreSelectActivity.class);
		TestSupport.settle();
		View first = row(s, 0);
		assertEquals("美丽范国贸店", ((TextView) first.findViewById(R.id.cs_name_view)).getText().toString());
		assertEquals("5.25km", ((TextView) first.findViewById(R.id.cs_distance_view)).getText().toString());
		first.performClick();
		assertTrue(s.isFinishing());
		Activity main = TestSupport.next(s);
		assertTrue(main instanceof MainActivity);
		// MainActivity's title becomes the chosen store's short name.
		assertEquals("国贸店", main.getTitle().toString());
		assertEquals("1", new UserPrefs(app).getStoreId());
		// A freshly built request already carries the chosen sid.
		assertEquals("1", new GetCodeReq().sid);
		assertEquals("13610000004", app.getUserInfo().tel);
	}

	@Test
	public void storeListPagesAndFiltersByKeyword() throws Exception {
		StoreSelectActivity s = Robolectric.setupActivity(StoreSelectActivity.class);
		TestSupport.settle();
		assertEquals(10, rows(s));
		ListView list = storeList(s);
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		// The first page holds 10 stores; the footer click loads the rest, after which
		// performClick returns false because the footer has no listener left.
		assertTrue(footer.performClick());
		TestSupport.settle();
		int all = rows(s);
		assertTrue(all > 10);
		assertEquals("美丽范国贸店", ((TextView) row(s, 0).findViewById(R.id.cs_name_view)).getText().toString());
		assertFalse(footer.performClick());

		type(s, R.id.store_select_searchedit, "中关村");
		s.findViewById(R.id.store_select_searchbtn).performClick();
		TestSupport.settle();
		assertEquals(1, rows(s));
		assertEquals("美丽范中关村店", ((TextView) row(s, 0).findViewById(R.id.cs_name_view)).getText().toString());
		type(s, R.id.store_select_searchedit, "  ");
		s.findViewById(R.id.store_select_searchbtn).performClick();
		TestSupport.settle();
		// A keyword of only spaces counts as no filter: the list returns to its first page of 10
		// and the footer can load more again.
		assertEquals(10, rows(s));
		assertTrue(footer.performClick());
	}

	@Test
	public void tabsSwitchFragmentsAndBackTwiceLeaves() throws Exception {
		new LoginSession(app).saveStore("1", "国贸店");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] tabs = { R.id.query_type_home, R.id.query_type_meir, R.id.query_type_circle, R.id.query_type_me };
		Class<?>[] pages = { HomeFragment.class, OrderFragment.class, CircleFragment.class, MeFragment.class };
		// Tabs are visited in the order 3, 1, 2, 0, so every switch moves between two different
		// tabs and home is checked last.
		for (int i : new int[] { 3, 1, 2, 0 }) {
			main.findViewById(tabs[i]).performClick();
			TestSupport.settle();
			for (int j = 0; j < 4; j++) {
				// Fragments are tagged by tab index as a string; only the tag of the selected tab
				// may be visible.
				Fragment f = main.getSupportFragmentManager().findFragmentByTag("" + j);
				assertEquals(i == j, f != null && f.isVisible());
				if (i == j) {
					assertEquals(pages[i], f.getClass());
				}
			}
		}

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		// The first press only shows the exit toast. After 3.1 s a second press still does not
		// finish, so the window for a second press is shorter than that; a press right after it
		// does finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
