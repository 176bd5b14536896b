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
import com.telsazo.beautifulfan.request.user.GetCodeReq;
import com.telsazo.beautifulfan.request.user.LoginRequest;
import com.telsazo.beautifulfan.response.user.LoginResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
		final ApiClient api = ApiClient.getInstance(RuntimeEnvironment.getApplication());
		final Object[] got = new Object[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = msg.obj;
			}
		};
		GetCodeReq codeReq = new GetCodeReq();
		codeReq.tel = tel;
		codeReq.type = 1;
		api.getCode(handler, 1, codeReq);
		waitFor(() -> got[0] != null);
		got[0] = null;
		LoginRequest req = new LoginRequest();
		req.tel = tel;
		req.code = stub.sentCode(tel);
		api.doLogin(handler, 2, req);
		waitFor(() -> got[0] != null);
		session.saveLogin(((LoginResult) got[0]).getData());
		if (storeId != null) {
			session.saveCredentials(storeId, storeName);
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
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(cls, next).setup().get();
		settle();
		return screen;
	}
}
