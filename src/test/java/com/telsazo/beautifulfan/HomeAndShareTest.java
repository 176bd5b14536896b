/*
 * Exercises the home tab of MainActivity, the store card, the news and promotion web pages and the
 * share popup, always as a user signed in to store "1". Tests click a view, use started to read
 * the intent the click recorded, then open to build and run that screen, following a chain of
 * screens one hop at a time. Web pages are checked twice: the URL and headers the WebView was
 * given, and the HTML that fetch gets back for them. Share results are read from the lastRequest
 * fields of the Weibo, WeChat and QQ SDK classes.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lorrenia.android.widget.JazzyViewPager;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.page.meir.ShareStoreActivity;
import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.SettingActivity;
import com.telsazo.beautifulfan.response.meir.GroupListInfo;
import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;
import com.telsazo.beautifulfan.share.QqShare;
import com.telsazo.beautifulfan.share.WeiboShare;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

/** Issue 7: the home tab, the store card, news and promotions, sharing. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndShareTest {
	/**
	 * Package prefix of the store screens, joined with a simple name and compared against intent
	 * class names, so those activities need not be imported.
	 */
	private static final String PAGES = "com.telsazo.beautifulfan.page.meir.";

	@Before
	public void setUp() throws Exception {
		// Every test starts signed in with store id "1" saved, which is why sid=1 appears in the
		// URLs checked below.
		TestSupport.signIn("13620000001", "1", "国贸店");
	}

	private static Intent started(Activity from) throws Exception {
		// Settles pending work first, because a click may start its next screen only after a
		// posted task or a network reply.
		TestSupport.settle();
		return shadowOf(from).getNextStartedActivity();
	}

	private static Activity open(Intent intent) throws Exception {
		// Builds the activity named in the intent by reflection and passes the intent along, so
		// its extras reach onCreate; setup then runs create, start and resume.
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		TestSupport.settle();
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String loadedUrl(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.view_webview)).getLastLoadedUrl();
	}

	/**
	 * Requests a page the way the WebView would, with the same extra headers. The \A delimiter
	 * makes the Scanner return the whole body as one token; an empty body would make next throw
	 * NoSuchElementException.
	 */
	private static String fetch(String url, Map<String, String> headers) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		for (Map.Entry<String, String> h : headers.entrySet()) {
			http.setRequestProperty(h.getKey(), h.getValue());
		}
		try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	private static JazzyViewPager banners(MainActivity main) throws Exception {
		JazzyViewPager pager = (JazzyViewPager) main.findViewById(R.id.home_banner_pager);
		// The banner adapter appears only once home data has loaded, so callers wait for it before
		// reading or clicking pages.
		TestSupport.waitFor(() -> pager.getAdapter() != null);
		return pager;
	}

	@Test
	public void homeTabShowsStoreBannersPromotionsAndGroups() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		JazzyViewPager pager = banners(main);
		assertEquals("北京市朝阳区建国门外大街1号", MyApplication.getInstance().getMainIndexStore().getAddr());
		// The pager turns by itself, one page a tick; pages past the last banner wrap onto the first.
		int page = pager.getCurrentItem();
		// Idling 4100 ms lets exactly one automatic turn pass, as the assertion below expects.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(page + 1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		page = pager.getCurrentItem();
		pager.getItemView(page).performClick();
		Intent news = started(main);
		assertEquals(PAGES + "NewsDetailActivity", news.getComponent().getClassName());
		// Banners alternate between news ids 1 and 2, always with type 2. Example: on page 3, page
		// % 2 + 1 is 2, so the expected string is "2/2"; on page 2 it would be "1/2".
		assertEquals((page % 2 + 1) + "/2", news.getStringExtra("id") + "/" + news.getIntExtra("type", 0));

		ViewGroup promotions = (ViewGroup) main.findViewById(R.id.home_activity_layout);
		// The server data holds two promotions; the first one's screen is opened to check its
		// title.
		assertEquals(2, promotions.getChildCount());
		promotions.getChildAt(0).performClick();
		assertEquals("会员日双倍美丽币", text(open(started(main)), R.id.menu_title));

		ListView list = (ListView) main.findViewById(R.id.home_listview);
		ListAdapter rows = list.getAdapter();
		// Adapter positions include header and footer views, so only the range between them holds
		// GroupListItemInfo rows.
		int end = rows.getCount() - list.getFooterViewsCount();
		assertTrue(end > list.getHeaderViewsCount());
		for (int i = list.getHeaderViewsCount(); i < end; i++) {
			GroupListInfo.GroupListItemInfo item = (GroupListInfo.GroupListItemInfo) rows.getItem(i);
			rows.getView(i, null, list).performClick();
			Intent detail = started(main);
			assertEquals(PAGES + "MeirProjDetailActivity", detail.getComponent().getClassName());
			assertEquals(item.id, detail.getStringExtra("id"));
			// Maps the item's type code to the extra the detail screen gets: "0" to type_normal,
			// "1" to type_group, and any other value to type_ms.
			assertEquals(item.type.equals("0") ? "type_normal" : item.type.equals("1") ? "type_group" : "type_ms",
					detail.getStringExtra("type"));
		}
		// a pull reloads the whole tab, the promotions too
		promotions.removeAllViews();
		// y runs 10, 50, ..., 850: 10 sends DOWN, only 850 is above 810 and sends UP, and the rest
		// send MOVE, giving an 840 px downward drag; idling after each event lets the list react
		// before the next one.
		for (int y = 10; y <= 850; y += 40) { // down, moves, up; the header grows as it is laid out
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0,
					y == 10 ? MotionEvent.ACTION_DOWN : y > 810 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Two promotions return only if the pull reloaded the whole tab.
		TestSupport.waitFor(() -> promotions.getChildCount() == 2);
	}

	@Test
	public void bannerTurnsAgainAfterACancelledDrag() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		JazzyViewPager pager = banners(main);
		TestSupport.settle();
		int page = pager.getCurrentItem();
		// x runs 300, 250, ..., 100: DOWN at 300, then four MOVEs to the left, a 200 px drag.
		for (int x = 300; x >= 100; x -= 50) { // a drag the pager takes over, then cancelled
			pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 50, 0));
		}
		// CANCEL rather than UP ends the drag; the check below requires automatic turning to
		// resume afterwards.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 100, 50, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(page + 1, pager.getCurrentItem());
	}

	/** The titles of the home tab's group list. */
	private static String groups(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.home_listview);
		StringBuilder titles = new StringBuilder();
		// Titles between the header and footer views, each followed by '|'; an empty list gives an
		// empty string.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			titles.append(((GroupListInfo.GroupListItemInfo) list.getAdapter().getItem(i)).title).append('|');
		}
		return titles.toString();
	}

	@Test
	public void homeEntriesOpenTheirScreens() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// ids and screens are parallel arrays: the entry at index i must open the screen named at
		// index i.
		int[] ids = { R.id.home_entry_proj, R.id.home_entry_ms, R.id.home_entry_recommend,
				R.id.home_entry_beautician, R.id.home_entry_notify, R.id.home_entry_share };
		String[] screens = { "MeirProjectActivity", "MeirProjectMsActivity", "ProjMsActivity", "BeauticianActivity",
				"NotifyInfoActivity", "ShareStoreActivity" };
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			Intent next = started(main);
			assertEquals(PAGES + screens[i], next.getComponent().getClassName());
			// Running each screen through setup and checking it is not finishing catches screens
			// that close themselves on start.
			assertFalse(open(next).isFinishing());
		}
	}

	@Test
	public void switchingStoreReloadsTheHomeTab() throws Exception {
		// Kept as a controller so the test can pause and resume MainActivity after the store
		// picker, as when returning from another screen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		banners(main);
		// Waits for store 1's groups before switching, so the absence check at the end compares
		// against data that had really loaded.
		TestSupport.waitFor(() -> groups(main).contains("补水+SPA特惠套餐"));
		main.findViewById(R.id.menu_left_view).performClick();
		Activity select = open(started(main));
		ListView stores = (ListView) select.findViewById(R.id.store_select_list);
		// The count includes rows that are not stores, which is why each row's tag is checked in
		// the loop.
		TestSupport.waitFor(() -> stores.getAdapter().getCount() > 3);
		for (int i = 0; i < stores.getAdapter().getCount(); i++) {
			View row = stores.getAdapter().getView(i, null, stores);
			// Clicks only the row whose tag is the store with id "2"; other rows carry other tags
			// or none.
			if (row.getTag() instanceof NearStoreListInfo.NearStoreItemInfo
					&& "2".equals(((NearStoreListInfo.NearStoreItemInfo) row.getTag()).id)) {
				row.performClick();
			}
		}
		// Pausing and resuming is what lets the home tab pick up the newly chosen store and
		// reload.
		controller.pause().resume();
		TestSupport.waitFor(() -> MyApplication.getInstance().getMainIndexStore().getAddr().contains("中关村"));
		assertEquals("中关村店", text(main, R.id.menu_title));
		// another store, other groups
		TestSupport.waitFor(() -> groups(main).contains("美白+肩颈特惠套餐"));
		assertFalse(groups(main).contains("补水+SPA特惠套餐"));
	}

	@Test
	public void storeCardShowsTheStoreMapCallAndShare() throws Exception {
		MyApplication.getInstance().setLoggedIn(false);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Tab index 3 is the me tab; position 1 of its list leads to the store card.
		main.selectTab(3);
		TestSupport.settle();
		((ListView) main.findViewById(R.id.me_listview)).performItemClick(null, 1, 1);
		assertEquals(PAGES + "ShopDetailActivity", started(main).getComponent().getClassName());

		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		((ListView) settings.findViewById(R.id.setting_mainlist)).performItemClick(null, 4, 4);
		ShopDetailActivity card = (ShopDetailActivity) open(started(settings));
		TestSupport.waitFor(() -> card.imagePager.getAdapter() != null);
		// totalCount is read from the card itself, so the expected project count follows whatever
		// the server returned.
		assertEquals("美丽范国贸店|北京市朝阳区建国门外大街1号|" + card.totalCount, text(card, R.id.shop_detail_name) + "|"
				+ text(card, R.id.shop_detail_address) + "|" + text(card, R.id.shop_detail_proj_num));
		assertTrue(text(card, R.id.shop_detail_desc).startsWith("国贸店位于"));
		// The looping pager drops the pages it leaves.
		for (int page = 1; page <= 4; page++) {
			// Jumps pages without animation; after four jumps at most three children may remain,
			// the current page and one neighbour on each side.
			card.imagePager.setCurrentItem(page, false);
		}
		assertTrue(card.imagePager.getChildCount() <= 3);

		card.findViewById(R.id.shop_detail_tel_iv).performClick();
		Intent dial = started(card);
		// Action and data are joined into one string so a single assertion checks both.
		assertEquals(Intent.ACTION_DIAL + " tel:01065001234", dial.getAction() + " " + dial.getDataString());

		card.findViewById(R.id.shop_detail_map_iv).performClick();
		Activity map = open(started(card));
		// Only the prefix is fixed: sid, platform and the store coordinates must appear in this
		// order; anything after them is not checked.
		assertTrue(loadedUrl(map).startsWith(ServerUrls.apiBaseUrl + "v1/main/map?sid=1&platform=mobile&lng=116.4605&lat=39.9087"));
		assertTrue(fetch(loadedUrl(map), Collections.<String, String>emptyMap()).contains("<title>美丽范国贸店</title>"));

		card.findViewById(R.id.menu_right_layout).performClick();
		// The share popup is reached through Robolectric's record of the latest PopupWindow, not
		// through the activity's views.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.xlwb_layout).performClick();
		// Sharing from the card adds platform=mobile to the shareStore link, unlike the link
		// ShareStoreActivity sends in the popup test.
		assertEquals(ServerUrls.apiBaseUrl + "v1/main/shareStore?sid=1&platform=mobile",
				WeiboShareSDK.lastRequest.multiMessage.mediaObject.actionUrl);
	}

	@Test
	public void storeCardPagesItsGroups() throws Exception {
		ShopDetailActivity card = Robolectric.setupActivity(ShopDetailActivity.class);
		ListAdapter rows = card.listView.getAdapter();
		// More than four groups means that at least two pages of four exist once the page size
		// shrinks.
		TestSupport.waitFor(() -> card.totalCount > 4);
		// extra counts adapter rows that are not groups, such as the load-more row clicked below;
		// it stays fixed while pages are added.
		int total = card.totalCount, extra = rows.getCount() - total;
		// A smaller page size followed by a refresh restarts the list from the first four groups.
		card.pageSize = 4;
		card.onRefresh();
		TestSupport.waitFor(() -> rows.getCount() == extra + 4);
		View more = rows.getView(rows.getCount() - 1, null, card.listView);
		// Each click must add up to four rows. Example: with total 10, the expected counts are
		// extra+8 and then extra+10, where min caps the last page; at shown 16 the condition shown
		// < 14 fails and the loop ends.
		for (int shown = 8; shown < total + 4; shown += 4) {
			int expected = extra + Math.min(shown, total);
			assertTrue(more.hasOnClickListeners());
			more.performClick();
			TestSupport.waitFor(() -> rows.getCount() == expected);
		}
		TestSupport.settle();
		// The same view kept from before loses its click listener once every group is shown.
		assertFalse(more.hasOnClickListeners());
	}

	@Test
	public void newsAndPromotionPagesComeFromTheStandIn() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		banners(main).getItemView(0).performClick();
		Activity news = open(started(main));
		WebView web = (WebView) news.findViewById(R.id.view_webview);
		String url = loadedUrl(news);
		// Banner 0 opens news id 1 for the signed-in store id.
		assertEquals(ServerUrls.apiBaseUrl + "v1/main/newsDetailComm?sid=1&id=1", url);
		Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
		assertEquals(MyApplication.getInstance().getLoginToken().getKey(), headers.get("X-Token-Key"));
		String page = fetch(url, headers);
		assertTrue(page.contains("春季补水季") && !page.contains("login://"));
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, ServerUrls.apiBaseUrl + "v1/main/newsDetailComm?id=2"));
		assertNull(shadowOf(news).getNextStartedActivity());
		assertTrue(client.shouldOverrideUrlLoading(web, "login://"));
		assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());

		((ViewGroup) main.findViewById(R.id.home_activity_layout)).getChildAt(1).performClick();
		Activity story = open(started(main));
		assertEquals("邀请好友得护理", text(story, R.id.menu_title));
		assertTrue(fetch(loadedUrl(story), Collections.<String, String>emptyMap()).contains("邀请好友注册"));

		Activity store = Robolectric.setupActivity(ShareStoreActivity.class);
		// ShareStoreActivity loads the shareStore page without platform=mobile; fetched with the
		// news page's headers, it returns the store page.
		assertEquals(ServerUrls.apiBaseUrl + "v1/main/shareStore?sid=1", loadedUrl(store));
		assertTrue(fetch(loadedUrl(store), headers).contains("<title>美丽范国贸店</title>"));
	}

	@Test
	public void newsTopRightOpensTheSharePopupForThePage() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		banners(main).getItemView(0).performClick();
		Activity news = open(started(main));
		news.findViewById(R.id.menu_right_layout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.weixin_layout).performClick();
		// A WeChat share from a news page must send exactly the URL that page loaded.
		assertEquals(loadedUrl(news), WXAPIFactory.lastRequest.message.mediaObject.webpageUrl);
	}

	@Test
	public void sharePopupSendsTheStoreToEachTarget() throws Exception {
		ActivityController<ShareStoreActivity> controller = Robolectric.buildActivity(ShareStoreActivity.class).setup();
		ShareStoreActivity screen = controller.get();
		screen.findViewById(R.id.menu_right_layout).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View targets = popup.getContentView();
		// Expected title, text and link for every target; each target's fields are joined the same
		// way so one string compare covers them all.
		String message = "美丽范|快来国贸店美容吧！|" + ServerUrls.apiBaseUrl + "v1/main/shareStore?sid=1";

		targets.findViewById(R.id.xlwb_layout).performClick();
		WebpageObject card = WeiboShareSDK.lastRequest.multiMessage.mediaObject;
		assertEquals(message, card.title + "|" + WeiboShareSDK.lastRequest.multiMessage.textObject.text + "|" + card.actionUrl);
		// Feeds the intent the Weibo share started back to the screen through newIntent; the
		// success toast shows the screen handled it.
		controller.newIntent(shadowOf(screen).getNextStartedActivity());
		assertEquals(screen.getString(R.string.weibosdk_demo_toast_share_success), ShadowToast.getTextOfLatestToast());

		int[] wx = { R.id.weixin_layout, R.id.pyq_layout };
		// Scene 0 is the WeChat chat button and scene 1 the moments button; req.scene must equal
		// the loop index.
		for (int scene = 0; scene < 2; scene++) {
			targets.findViewById(wx[scene]).performClick();
			SendMessageToWX.Req req = WXAPIFactory.lastRequest;
			assertEquals(scene, req.scene);
			assertEquals(message, req.message.title + "|" + req.message.description + "|" + req.message.mediaObject.webpageUrl);
		}
		int[] qq = { R.id.qq_layout, R.id.qzone_layout };
		String[] qqTargets = { "qq", "qzone" };
		for (int i = 0; i < 2; i++) {
			targets.findViewById(qq[i]).performClick();
			Bundle req = Tencent.lastRequest;
			// Tencent.lastTarget records which QQ call was made, "qq" or "qzone", in the same
			// order as the buttons.
			assertEquals(qqTargets[i], Tencent.lastTarget);
			assertEquals(message, req.getString("title") + "|" + req.getString("summary") + "|" + req.getString("targetUrl"));
		}

		// The default Weibo link is the download page with its one encoded name.
		new WeiboShare(screen, screen.weiboApi).shareDefault();
		String download = WeiboShareSDK.lastRequest.multiMessage.mediaObject.actionUrl;
		assertEquals(ServerUrls.appDownloadUrl, download);
		// Equal first and last indexes mean "?name=" occurs at most once in the link.
		assertEquals(download.indexOf("?name="), download.lastIndexOf("?name="));
	}

	@Test
	public void qqShareOfALinkSharesThatLink() throws Exception {
		ShareStoreActivity screen = Robolectric.setupActivity(ShareStoreActivity.class);
		String link = ServerUrls.apiBaseUrl + "v1/main/shareStore?sid=1";
		// QqShare is called directly with a link, and targetUrl must carry that link unchanged.
		new QqShare(screen, screen.tencentApi).shareToQq(link);
		assertEquals(link, Tencent.lastRequest.getString("targetUrl"));
	}
}
