/*
 * Drives the splash screen under Robolectric and checks which screen it starts next, based on what
 * earlier code saved: nothing, only a store, or a login plus a store. Each test sets that state
 * through LoginSession or TestSupport, starts EnterActivity, then polls through nextScreen until
 * an activity start has been recorded.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telsazo.beautifulfan.api.LoginSession;
import com.telsazo.beautifulfan.page.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: where the splash leads, by what the install has saved. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

	@Before
	public void setUp() throws Exception {
		// Each test needs the server from TestSupport running before any splash is started.
		TestSupport.server();
	}

	private Intent nextScreen(EnterActivity splash) throws Exception {
		// A one-slot array, because the lambda may only capture effectively final locals; the
		// polling check stores the started intent here.
		final Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> {
			// Advances the main looper 100 ms per poll so delayed posts on the main thread can
			// run; without it a delayed start would never be recorded.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
		});
		return next[0];
	}

	@Test
	public void freshInstallOpensLogin() throws Exception {
		EnterActivity splash = Robolectric.setupActivity(EnterActivity.class);
		Intent next = nextScreen(splash);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("EnterActivity", next.getStringExtra("fromAc"));
	}

	@Test
	public void savedStoreWithoutLoginOpensMain() throws Exception {
		new LoginSession(RuntimeEnvironment.getApplication()).saveStore("1", "国贸店");
		EnterActivity splash = Robolectric.setupActivity(EnterActivity.class);
		assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
		assertEquals("1", MyApplication.getInstance().getSid());
	}

	@Test
	public void savedLoginAndStoreOpenMainAfterUserInfo() throws Exception {
		TestSupport.signIn("13900000005", "1", "国贸店");
		// Clears only the in-memory login flag while keeping what signIn saved, so the splash has
		// to restore the session and load user info itself before MainActivity opens.
		MyApplication.getInstance().setLoggedIn(false);
		EnterActivity splash = Robolectric.setupActivity(EnterActivity.class);
		assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
		assertNotNull(MyApplication.getInstance().getUserInfo());
		assertEquals("13900000005", MyApplication.getInstance().getUserInfo().tel);
	}
}
