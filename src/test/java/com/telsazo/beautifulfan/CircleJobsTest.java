/*
 * Exercises the community tab. Posts are published straight through ApiClient as the signed-in
 * user, then MainActivity is opened on the circle tab. CircleFragment's public lists, counts and
 * callbacks are read and driven directly. openCircle fills the shared fields and must run before
 * any test reads circle. The adapters' counts are always taken minus 2, leaving out the two rows
 * that are not posts, and clicking the last row loads the next page. The same pattern is checked
 * on the my-posts screen.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telsazo.beautifulfan.api.ApiClient;
import com.telsazo.beautifulfan.circle.CircleFragment;
import com.telsazo.beautifulfan.page.meir.AddThemeActivity;
import com.telsazo.beautifulfan.page.meir.CommonImageView;
import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.MyThemeActivity;
import com.telsazo.beautifulfan.request.meir.AddThemeReq;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo.ThemeInfo;
import com.telsazo.beautifulfan.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The community (issue 10): circle tab, praise, report, pictures, publish, my posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
	/**
	 * Kept so a test can pause and resume MainActivity to make the circle tab reload.
	 */
	ActivityController<MainActivity> mainCtl;
	MainActivity main;
	CircleFragment circle;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/** Opens the main screen, taps the circle tab, waits for both lists' first page. */
	private void openCircle() throws Exception {
		mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainCtl.get();
		main.findViewById(R.id.query_type_circle).performClick();
		TestSupport.settle();
		// The circle fragment is found under the tag "2".
		circle = (CircleFragment) main.getSupportFragmentManager().findFragmentByTag("2");
		// Waits until both lists exist and both have reported a positive total. Tests that read
		// totals or rows depend on this.
		TestSupport.waitFor(() -> circle.topListView != null && circle.bottomListView != null
				&& circle.topTotalCount > 0 && circle.bottomTotalCount > 0);
	}

	/** Publishes n posts "prefix i" (with these picture names) as the signed-in user through the app's ApiClient. */
	private static void publish(String prefix, int n, String images) throws Exception {
		final int[] replies = new int[1];
		Handler h = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Counts every reply, success or failure alike.
				replies[0]++;
			}
		};
		for (int i = 0; i < n; i++) {
			AddThemeReq req = new AddThemeReq();
			req.content = prefix + i;
			req.images = images;
			ApiClient.getInstance(RuntimeEnvironment.getApplication()).setCommunity(h, 1, req);
			final int sent = i + 1;
			// Waits for each reply before sending the next request, so the posts are created one
			// at a time in index order.
			TestSupport.waitFor(() -> replies[0] == sent);
		}
	}

	/** The list row showing the post with this text, or -1. */
	private static int row(AdapterView<?> list, String content) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			// Non-post rows hold items that are not ThemeInfo and are skipped. The first post
			// whose content matches exactly wins.
			if (a.getItem(i) instanceof ThemeInfo && content.equals(((ThemeInfo) a.getItem(i)).content)) {
				return i;
			}
		}
		return -1;
	}

	private static View view(AdapterView<?> list, int row) {
		return ((ListAdapter) list.getAdapter()).getView(row, null, list);
	}

	private static String praiseShown(AdapterView<?> list, String content) {
		// If no row matches, row returns -1 and building the view fails.
		return ((TextView) view(list, row(list, content)).findViewById(R.id.circle_hot_item_zan_num)).getText()
				.toString();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	@Test
	public void circleTabPagesRefreshesAndGoesTop() throws Exception {
		TestSupport.signIn("13650000001", null, null);
		// Eleven posts guarantee more than one page of ten.
		publish("圈子分页", 11, null);
		openCircle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		main.findViewById(R.id.circle_type_btn2).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(circle.bottomListView.getAdapter().getCount() - 2 >= 2);
		pager.setCurrentItem(0);
		assertTrue(((RadioButton) main.findViewById(R.id.circle_type_btn1)).isChecked());

		XListView list = circle.topListView;
		int total = circle.topTotalCount;
		assertTrue(total > 10);
		assertEquals(10, list.getAdapter().getCount() - 2);
		// Clicking the last row loads the second page, so the count grows to 20 or to the total if
		// that is smaller.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TestSupport.settle();
		assertEquals(Math.min(20, total), list.getAdapter().getCount() - 2);
		assertTrue(row(list, "圈子分页0") > 0);

		// A refresh drops back to the first page of 10.
		circle.topCallback.onRefresh();
		TestSupport.settle();
		assertEquals(10, list.getAdapter().getCount() - 2);

		// Scrolling down to row 5 shows the go-to-top button, which must bring the list back to
		// position 0.
		list.setSelection(5);
		TestSupport.settle();
		View top = main.findViewById(R.id.circle_gotop_iv);
		assertEquals(View.VISIBLE, top.getVisibility());
		top.performClick();
		TestSupport.settle();
		assertEquals(0, list.getFirstVisiblePosition());
	}

	@Test
	public void emptyLaterPageKeepsBothLists() throws Exception {
		openCircle();
		// Loads as many extra pages as topPageCount, reaching past the last page. An empty later
		// page must leave both lists holding their full totals.
		for (int i = 0; i < circle.topPageCount; i++) {
			circle.topCallback.onLoadMore();
			TestSupport.settle();
		}
		circle.bottomCallback.onLoadMore();
		TestSupport.settle();
		assertEquals(circle.topTotalCount, circle.topListView.getAdapter().getCount() - 2);
		assertEquals(circle.bottomTotalCount, circle.bottomListView.getAdapter().getCount() - 2);
	}

	@Test
	public void praiseAndTakeBackFollowCount() throws Exception {
		TestSupport.signIn("13650000002", null, null);
		publish("点赞帖", 1, null);
		openCircle();
		XListView list = circle.topListView;
		assertEquals("0", praiseShown(list, "点赞帖0"));
		View zan = view(list, row(list, "点赞帖0")).findViewById(R.id.circle_hot_item_zan_layout);
		// Two taps before settling must count only once, and the refresh confirms the server
		// stored 1.
		zan.performClick();
		zan.performClick();
		TestSupport.settle();
		assertEquals("亲，感谢您的赞", toast());
		assertEquals("1", praiseShown(list, "点赞帖0"));
		circle.topCallback.onRefresh();
		TestSupport.settle();
		assertEquals("1", praiseShown(list, "点赞帖0"));

		// A third tap takes the praise back, and the refreshed count must return to 0.
		view(list, row(list, "点赞帖0")).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		TestSupport.settle();
		assertEquals("取消赞成功", toast());
		assertEquals("0", praiseShown(list, "点赞帖0"));
		circle.topCallback.onRefresh();
		TestSupport.settle();
		assertEquals("0", praiseShown(list, "点赞帖0"));
	}

	@Test
	public void loggedOutPraiseAndPublishGoToLogin() throws Exception {
		openCircle();
		XListView list = circle.topListView;
		// Row 1 is the first post row. Without a sign-in, both praise and publish start
		// LoginActivity.
		view(list, 1).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.circle_publish_img).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reportThroughPopup() throws Exception {
		TestSupport.signIn("13650000003", null, null);
		publish("举报帖", 1, null);
		openCircle();
		XListView list = circle.topListView;
		view(list, row(list, "举报帖0")).findViewById(R.id.circle_hot_item_reportTv).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The shadow view is shown while the report popup is open.
		assertEquals(View.VISIBLE, circle.shadowView.getVisibility());
		popup.getContentView().findViewById(R.id.report_popup_report).performClick();
		TestSupport.settle();
		assertTrue(!popup.isShowing());
		assertEquals("举报成功", toast());
	}

	@Test
	public void avatarAndPictureOpenViewers() throws Exception {
		TestSupport.signIn("13650000005", null, null);
		// Two picture names give the post a two-cell image grid.
		publish("图片帖", 1, "p1.png,p2.png");
		openCircle();
		XListView list = circle.topListView;
		int r = row(list, "图片帖0");
		ThemeInfo post = (ThemeInfo) list.getAdapter().getItem(r);
		view(list, r).findViewById(R.id.circle_hot_item_headIv).performClick();
		Activity viewer = TestSupport.next(main);
		assertTrue(viewer instanceof CommonImageView);
		assertEquals(post.user_image, viewer.getIntent().getStringExtra("url"));

		AdapterView<?> grid = (AdapterView<?>) view(list, r).findViewById(R.id.circle_hot_item_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Clicking the second picture opens the viewer with both pictures, positioned on item 1.
		view(grid, 1).findViewById(R.id.circle_hot_item_img).performClick();
		Activity pictures = TestSupport.next(main);
		assertTrue(pictures instanceof PictrueViewpagerActivity);
		ViewPager pager = (ViewPager) pictures.findViewById(R.id.picture_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void publishWithPictureShowsOnCircle() throws Exception {
		TestSupport.signIn("13650000004", "1", "国贸店");
		openCircle();
		main.findViewById(R.id.circle_publish_img).performClick();
		AddThemeActivity add = (AddThemeActivity) TestSupport.next(main);
		for (int i = 0; i < 3; i++) {
			add.findViewById(R.id.add_pic_iv).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Item 0 of the choice dialog starts the camera. Each result carries a bitmap of a
			// different width (40, 41 or 42).
			shadowOf(dialog).clickOnItem(0);
			Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
			Bitmap photo = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
			shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		}
		assertEquals(3, ((LinearLayout) add.findViewById(R.id.add_pic_layout)).getChildCount());
		// After three pictures the add button is gone.
		assertEquals(View.GONE, add.findViewById(R.id.add_pic_iv).getVisibility());
		((EditText) add.findViewById(R.id.add_theme_et)).setText("新发布的帖子");
		add.findViewById(R.id.menu_right_layout).performClick();
		TestSupport.waitFor(add::isFinishing);

		// Pausing and resuming MainActivity makes the circle list reload and show the new post
		// with all three pictures.
		mainCtl.pause().resume();
		TestSupport.settle();
		XListView list = circle.topListView;
		int r = row(list, "新发布的帖子");
		assertTrue(r > 0);
		assertEquals(3, ((ThemeInfo) list.getAdapter().getItem(r)).imgurl.size());
	}

	@Test
	public void myPostsFromMeTabPageAndPraise() throws Exception {
		TestSupport.signIn("13650000006", null, null);
		publish("我的帖子", 11, null);
		openCircle();
		main.findViewById(R.id.query_type_me).performClick();
		TestSupport.settle();
		AdapterView<?> me = (AdapterView<?>) main.findViewById(R.id.me_listview);
		// Item 3 of the me list opens the my-posts screen.
		me.performItemClick(view(me, 3), 3, 3);
		MyThemeActivity mine = (MyThemeActivity) TestSupport.next(main);
		XListView list = mine.listView;
		assertEquals(10, list.getAdapter().getCount() - 2);
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TestSupport.settle();
		// The second page adds the eleventh post.
		assertEquals(11, list.getAdapter().getCount() - 2);

		view(list, row(list, "我的帖子3")).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		TestSupport.settle();
		assertEquals("1", praiseShown(list, "我的帖子3"));
		view(list, row(list, "我的帖子3")).findViewById(R.id.circle_hot_item_zan_layout).performClick();
		TestSupport.settle();
		assertEquals("0", praiseShown(list, "我的帖子3"));
	}

	@Test
	public void myPostsKeepTheirRowsWhenALaterPageIsEmpty() throws Exception {
		TestSupport.signIn("13650002301", null, null);
		publish("末页", 1, null);
		MyThemeActivity mine = Robolectric.setupActivity(MyThemeActivity.class);
		TestSupport.settle();
		// Loading past the only page must keep the single post row.
		mine.onLoadMore();
		TestSupport.settle();
		assertEquals(1, mine.listView.getAdapter().getCount() - 2);
	}
}
