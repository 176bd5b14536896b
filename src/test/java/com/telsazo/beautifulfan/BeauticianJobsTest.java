/*
 * Robolectric tests for the beautician screens against StubServer. They cover listing from the
 * home screen, the detail with services and tags, reviews with paging, impression tags from a
 * finished order, the new-tag length limit, and recycled rows that must clear an old image or
 * rating. Each test signs in with its own number, and TestSupport.settle lets pending requests
 * answer before each check. Helpers open the detail by id, read server data straight through the
 * API, and read rows and visible text.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.page.meir.AddEvaluationActivity;
import com.telsazo.beautifulfan.page.meir.AddTagActivity;
import com.telsazo.beautifulfan.page.meir.AllEvaluationActivity;
import com.telsazo.beautifulfan.page.meir.BeauticianDetailActivity;
import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.page.meir.OrderActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.request.meir.AddTeacherEvaluationReq;
import com.telsazo.beautifulfan.request.meir.GetTeacherDetailReq;
import com.telsazo.beautifulfan.request.user.GetMyorderListRequest;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;
import com.telsazo.beautifulfan.response.meir.ReviewItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Issue 9: beauticians, their reviews and impression tags, driven from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BeauticianJobsTest {

	@Test
	public void listAndDetailFromHome() throws Exception {
		TestSupport.signIn("13640000001", "1", "国贸店");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.settle();
		// The home screen's beautician entry starts the list, and TestSupport.next returns the
		// activity that was started.
		main.findViewById(R.id.home_entry_beautician).performClick();
		Activity list = TestSupport.next(main);
		ListView rows = (ListView) list.findViewById(R.id.beautician_listview);
		// rows() leaves out header and footer views, so this counts beauticians only.
		assertEquals(2, rows(rows));
		row(rows, 0).performClick();
		BeauticianDetailActivity detail = (BeauticianDetailActivity) TestSupport.next(list);
		String shown = text(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("王静") && shown.contains("从业8年") && shown.contains("手法专业+"));
		// With tags present, the no-tag placeholder is GONE.
		assertEquals(View.GONE, detail.findViewById(R.id.teacher_detail_notag_view).getVisibility());
		ListView lv = (ListView) detail.findViewById(R.id.beautician_detail_listview);
		// Row 0 of the detail list is the beautician card and services start at row 1, so 4 rows
		// are one card plus three services.
		String services = text(row(lv, 1)) + text(row(lv, 2)) + text(row(lv, 3));
		assertEquals(4, rows(lv));
		assertTrue(services, services.contains("深层补水护理") && services.contains("焕颜美白护理") && services.contains("精油全身SPA"));
		row(lv, 1).performClick();
		// getNextStartedActivity takes the intent off the queue, so each click is checked right
		// after it.
		Intent proj = shadowOf(detail).getNextStartedActivity();
		assertEquals(MeirProjDetailActivity.class.getName(), proj.getComponent().getClassName());
		assertEquals("type_normal", proj.getStringExtra("type"));
		detail.findViewById(R.id.teacher_detail_impression_view).performClick();
		AddTagActivity tags = (AddTagActivity) TestSupport.next(detail);
		assertEquals(View.GONE, tags.findViewById(R.id.add_tag_second_view).getVisibility());
		assertTrue(text(tags.findViewById(R.id.add_tag_impression_label_view)).contains("手法专业+"));
		detail.findViewById(R.id.beautician_detail_ordercommit_btn).performClick();
		Intent order = shadowOf(detail).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		// Booking from the detail passes orderType 2 and the first listed beautician, uid 11, as
		// extra js.
		assertEquals(2, order.getIntExtra("orderType", 0));
		assertEquals("11", ((BeaticianInfo) order.getSerializableExtra("js")).uid);
	}

	/** Tech 13 starts with no reviews: the placeholder must give way to the first one added. */
	@Test
	public void reviewAddedShowsInListAndCounts() throws Exception {
		TestSupport.signIn("13640000002", "1", "国贸店");
		BeauticianDetailActivity detail = detail("13");
		// Read through the API, not the screen, so the count checked is the server's.
		assertEquals("0", techDetail("13").evaluate_count);
		detail.findViewById(R.id.teacher_detail_evaluation_view).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		// Built by hand from the captured intent, because Robolectric only records a started
		// activity.
		ActivityController<AllEvaluationActivity> reviews = Robolectric.buildActivity(AllEvaluationActivity.class, open).setup();
		TestSupport.settle();
		assertTrue(text(reviews.get().getWindow().getDecorView()).contains("暂无评价"));
		reviews.get().findViewById(R.id.menu_right_layout).performClick();
		AddEvaluationActivity add = (AddEvaluationActivity) TestSupport.next(reviews.get());
		// A star rating is picked before the text is written; commit must then finish the
		// activity.
		add.findViewById(R.id.pjstar_radio1).performClick();
		((EditText) add.findViewById(R.id.add_evalu_et)).setText("手法轻柔，很放松");
		add.findViewById(R.id.add_evalu_commit_tv).performClick();
		TestSupport.settle();
		assertTrue(add.isFinishing());
		// Pause and resume: the review screen must reload on resume for the new review to appear.
		reviews.pause().resume();
		TestSupport.settle();
		String shown = text(reviews.get().getWindow().getDecorView());
		assertTrue(shown, shown.contains("手法轻柔，很放松") && !shown.contains("暂无评价"));
		assertEquals("1", techDetail("13").evaluate_count);
	}

	/** Newest first; more than a page of reviews: load-more must open up and bring the rest. */
	@Test
	public void reviewsPageOnLoadMore() throws Exception {
		TestSupport.signIn("13640000004", "1", "国贸店");
		// Adds ten reviews numbered 0 to 9 through the API. Since the total must still exceed 10,
		// beautician 11 already has reviews.
		for (int i = 0; i < 10; i++) {
			AddTeacherEvaluationReq req = new AddTeacherEvaluationReq();
			req.tid = "11";
			req.star = 5;
			req.content = "第" + i + "次";
			TestSupport.call(h -> TestSupport.api().evaluateTech(h, 1, req));
		}
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AllEvaluationActivity.class).putExtra("id", "11");
		AllEvaluationActivity reviews = Robolectric.buildActivity(AllEvaluationActivity.class, open).setup().get();
		TestSupport.settle();
		assertEquals(10, rows(reviews.listView));
		// Newest first, so the last one added, number 9, heads the list.
		assertTrue(text(row(reviews.listView, 0)).contains("第9次"));
		assertTrue(reviews.totalCount > 10);
		// Called directly rather than by scrolling; it must fetch the rest, so the rows then equal
		// totalCount.
		reviews.onLoadMore();
		TestSupport.settle();
		assertEquals(reviews.totalCount, rows(reviews.listView));
	}

	@Test
	public void noTagsShown() throws Exception {
		TestSupport.signIn("13640000005", "2", "中关村店");
		BeauticianDetailActivity detail = detail("13");
		// With this sign-in beautician 13 has no tags, so the placeholder shows and the arrow
		// image is hidden.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.teacher_detail_notag_view).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.listitem_right_img_teacher).getVisibility());
	}

	/** Rating a finished order: +1 on a common tag marks the beautician done, and the order rated (5). */
	@Test
	public void impressionFromFinishedOrder() throws Exception {
		TestSupport.signIn("13640000003", "1", "国贸店");
		String orderId = TestSupport.book("12", "103");
		// The order is booked and then set to state 1 on the server, which makes the list offer
		// the rate button.
		TestSupport.server().setOrderState(orderId, "1");
		MyOrderFormActivity orders = Robolectric.setupActivity(MyOrderFormActivity.class);
		TestSupport.settle();
		ListView lv = (ListView) orders.findViewById(R.id.myorder_listview);
		TextView rate = (TextView) row(lv, 0).findViewById(R.id.myorder_deleteorder_tv);
		assertEquals("立即评价", rate.getText().toString());
		rate.performClick();
		// The rate button opens a dialog of the order's beauticians; selecting the first opens
		// AddTagActivity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView techs = (ListView) dialog.findViewById(R.id.select_beautic_listview);
		techs.getAdapter().getView(0, null, techs).findViewById(R.id.textView_btcianitem_select).performClick();
		AddTagActivity tags = (AddTagActivity) TestSupport.next(orders);
		assertTrue(text(tags.findViewById(R.id.add_tag_impression_label_view)).contains("热情周到+"));
		ViewGroup common = (ViewGroup) tags.findViewById(R.id.add_tag_common_label_view);
		String batch = text(common);
		// Common tags come in batches of six, and the change-batch button must show a different
		// set.
		assertEquals(batch, 6, common.getChildCount());
		tags.findViewById(R.id.add_tag_label_chanegoneTv).performClick();
		TestSupport.settle();
		assertNotEquals(batch, text(common));
		String keyword = ((TextView) common.getChildAt(0)).getText().toString();
		// Tapping a common tag adds it to this beautician's impressions at once.
		common.getChildAt(0).performClick();
		TestSupport.settle();
		assertTrue(text(tags.findViewById(R.id.add_tag_impression_label_view)).contains(keyword));
		MyOrderListInfo.MyOrderListItemInfo rated = myOrders().data.list.get(0);
		// Afterwards the server reports the order as state 5 and the beautician's imp_state as 1.
		assertEquals("5", rated.state);
		assertEquals("1", rated.tech.get(0).imp_state);
	}

	/** A new tag: more than 8 characters is refused before sending; 8 are added as a chip. */
	@Test
	public void newTagUpToEightCharacters() throws Exception {
		TestSupport.signIn("13640000006", "1", "国贸店");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class)
				.putExtra("id", "12").putExtra("name", "李婷");
		AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class, open).setup().get();
		TestSupport.settle();
		ViewGroup mine = (ViewGroup) tags.findViewById(R.id.add_tag_impression_label_view);
		int before = mine.getChildCount();
		EditText edit = (EditText) tags.findViewById(R.id.add_tag_add_label_et);
		// More than eight characters: refused with a toast before sending, so the chip count is
		// unchanged.
		edit.setText("九个字的标签太长了啊");
		tags.findViewById(R.id.add_tag_add_label_ensureTv).performClick();
		TestSupport.settle();
		assertEquals("标签过长", toast());
		assertEquals(before, mine.getChildCount());
		// Exactly eight characters are accepted and add one chip.
		edit.setText("八个字的标签刚好");
		tags.findViewById(R.id.add_tag_add_label_ensureTv).performClick();
		TestSupport.settle();
		assertEquals(before + 1, mine.getChildCount());
		// A newly opened detail for 12 must show the tag, which proves it reached the server.
		assertTrue(text(detail("12").getWindow().getDecorView()).contains("八个字的标签刚好"));
	}

	/** The head picture tapped when the detail request failed does nothing. */
	@Test
	public void headTappedWithoutDetailDoesNothing() throws Exception {
		TestSupport.signIn("13640002401", "1", "国贸店");
		// The detail request for 99 fails, so tapping the head must start no activity.
		BeauticianDetailActivity detail = detail("99");
		row((ListView) detail.findViewById(R.id.beautician_detail_listview), 0).findViewById(R.id.beauticdetail_btcianitem_head).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** A recycled service row bound to a service without picture shows none. */
	@Test
	public void serviceRowWithoutPictureShowsNone() throws Exception {
		TestSupport.signIn("13640002402", "1", "国贸店");
		ListView lv = (ListView) detail("11").findViewById(R.id.beautician_detail_listview);
		View view = row(lv, 1);
		ImageView image = (ImageView) view.findViewById(R.id.btcianitem_head);
		// Waits until a picture has loaded, so a later null means the rebind cleared it.
		TestSupport.waitFor(() -> image.getDrawable() != null);
		((ProjMsListInfo.ProjMsListItemInfo) lv.getItemAtPosition(lv.getHeaderViewsCount() + 2)).image = "";
		// Rebinding an item with an empty image string must leave no drawable.
		lv.getAdapter().getView(lv.getHeaderViewsCount() + 2, view, lv);
		assertNull(image.getDrawable());
	}

	/** A recycled review row bound to a review without a star value shows no stars. */
	@Test
	public void reviewRowWithoutStarsShowsNone() throws Exception {
		TestSupport.signIn("13640002403", "1", "国贸店");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), AllEvaluationActivity.class).putExtra("id", "12");
		ListView lv = Robolectric.buildActivity(AllEvaluationActivity.class, open).setup().get().listView;
		TestSupport.settle();
		View view = row(lv, 0);
		((ReviewItemInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).star = "";
		lv.getAdapter().getView(lv.getHeaderViewsCount(), view, lv);
		assertEquals(0f, ((RatingBar) view.findViewById(R.id.evaluation_level_ratingBar)).getRating(), 0f);
	}

	/**
	 * Opens the detail for a beautician id and settles so its requests have answered.
	 */
	private static BeauticianDetailActivity detail(String tid) throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), BeauticianDetailActivity.class).putExtra("id", tid);
		BeauticianDetailActivity detail = Robolectric.buildActivity(BeauticianDetailActivity.class, open).setup().get();
		TestSupport.settle();
		return detail;
	}

	/**
	 * Reads the detail straight from the API, with no screen involved.
	 */
	private static BeauticianDetailInfo.BeauticianDetailData techDetail(String tid) throws Exception {
		GetTeacherDetailReq req = new GetTeacherDetailReq();
		req.tid = tid;
		return ((BeauticianDetailInfo) TestSupport.call(h -> TestSupport.api().getTechDetail(h, 1, req))).data;
	}

	private static MyOrderListInfo myOrders() throws Exception {
		GetMyorderListRequest req = new GetMyorderListRequest();
		req.state = -1;
		req.count = 10;
		return (MyOrderListInfo) TestSupport.call(h -> TestSupport.api().getMyOrderList(h, 1, req));
	}

	private static String toast() {
		// Toasts use a custom view, so the text is read from its toast_text child.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static int rows(ListView lv) {
		// Counts data rows only, leaving out the list's header and footer views.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static View row(ListView lv, int i) {
		// Builds a fresh view through the adapter with no convertView, so it does not depend on
		// what the ListView has laid out; i is offset past the headers.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	private static String text(View view) {
		StringBuilder out = new StringBuilder();
		// Hidden views and their children add nothing; each visible TextView's text is followed by
		// a bar.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
