/*
 * Helpers the Robolectric tests share to drive the app against a local StubServer. server() starts
 * it once and re-points ServerUrls.apiBaseUrl on every call. call() turns one asynchronous
 * ApiClient request into a returned value: it hands the request a main-looper Handler and idles
 * that looper through waitFor until the reply lands. signIn and book build on call to log in and
 * to reserve a slot. next, with settle, moves a test from one screen to the one it launched,
 * letting delayed messages and replies run in between.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telsazo.beautifulfan.api.ApiClient;
import com.telsazo.beautifulfan.api.LoginSession;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.request.meir.GetScheduleTimeReq;
import com.telsazo.beautifulfan.request.meir.OrderAppointReq;
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.request.user.LoginRequest;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;
import com.telsazo.beautifulfan.response.user.LoginResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StubServer;

/**
 * Shared by the Robolectric tests: the backend stand-in, started once, and a wait that lets the
 * main looper run while background HTTP calls finish.
 */
public final class TestSupport {
	private static StubServer server;

	/** Starts the stand-in on a free port the first time and points the app at it. */
	public static StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		// Reassigned on every call, not only after start, so a test that aimed apiBaseUrl
		// elsewhere (ApiClientTest points it at a closed port) doesn't leave the next caller aimed
		// there.
		ServerUrls.apiBaseUrl = server.baseUrl();
		return server;
	}

	/**
	 * Logs tel in through the app's own ApiClient and LoginSession (saved as the login screen
	 * saves it) and, when storeId is not null, saves that store as the chosen one.
	 */
	public static void signIn(String tel, String storeId, String storeName) throws Exception {
		final StubServer stub = server();
		final LoginSession session = new LoginSession(RuntimeEnvironment.getApplication());
		final ApiClient api = api();
		GetCodeReq codeReq = new GetCodeReq();
		codeReq.tel = tel;
		codeReq.type = 1;
		// The code must be requested before sentCode below reads the code the server issued for
		// tel, so this call has to come first.
		call(h -> api.getCode(h, 1, codeReq));
		LoginRequest req = new LoginRequest();
		req.tel = tel;
		req.code = stub.sentCode(tel);
		session.saveLogin(TestSupport.<LoginResult>call(h -> api.doLogin(h, 2, req)).getData());
		if (storeId != null) {
			session.saveStore(storeId, storeName);
		}
	}

	public static ApiClient api() {
		return ApiClient.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Runs one ApiClient call and returns what its handler got. */
	@SuppressWarnings("unchecked")
	public static <T> T call(Consumer<Handler> request) throws Exception {
		final Object[] got = new Object[1];
		request.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// msg.what is ignored, so the what number each caller passes to ApiClient doesn't
				// matter here; only obj is kept.
				got[0] = msg.obj;
			}
		});
		// The handler is bound to the main looper, so it runs only when waitFor idles that looper;
		// a reply whose obj is null is never seen, and the wait fails after 15 seconds.
		waitFor(() -> got[0] != null);
		return (T) got[0];
	}

	/** Books serviceId with tid in the first slot the server lists free; the order's id. */
	public static String book(String tid, String serviceId) throws Exception {
		// Days count from tomorrow (d = 1), one at a time, until some day lists a slot that is
		// available and not timed out.
		for (int d = 1;; d++) {
			GetScheduleTimeReq q = new GetScheduleTimeReq();
			q.tid = tid;
			q.day = LocalDate.now().plusDays(d).toString();
			for (ScheduleTimeListInfo.ScheduleTimeItemInfo slot : TestSupport.<ScheduleTimeListInfo>call(h -> api().getScheduleList(h, 1, q)).data) {
				if (slot.avaliable && !slot.time_out) {
					OrderAppointReq req = new OrderAppointReq();
					req.day = q.day;
					req.tid = tid;
					req.time_id = slot.id;
					req.service_id = serviceId;
					CommonResult res = call(h -> api().appoint(h, 1, req));
					return (String) ((Map<?, ?>) res.data).get("id");
				}
			}
		}
	}

	/** Idles the main looper until condition holds; fails after 15 seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Lets delayed messages and HTTP replies run for about a second. */
	public static void settle() throws InterruptedException {
		// Each of the 20 rounds sleeps 50 ms of real time and advances 100 ms of looper time:
		// about 1 s of wall time and 2 s of looper clock in all. A message posted with a 1500 ms
		// delay runs in the 15th round.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Settles, then creates and shows the screen that from started last (null if none), with the
	 * intent the app built.
	 */
	public static Activity next(Activity from) throws Exception {
		settle();
		// getNextStartedActivity takes the intent off Robolectric's list, so a second call gives
		// the one started after it, or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume to visible, with the app's
		// own intent so its extras reach the screen.
		Activity screen = Robolectric.buildActivity(cls, next).setup().get();
		settle();
		return screen;
	}
}
