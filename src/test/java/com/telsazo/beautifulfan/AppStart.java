/*
 * Walk-through run as a Robolectric test that prints the app's screens instead of asserting. It
 * sets a GPS location, opens EnterActivity on a fresh install and follows each started activity.
 * On the login screen it types a number, asks for an SMS code, reads that code from StubServer and
 * logs in. On store selection it taps a store. A second EnterActivity launch then shows the path
 * taken with the saved login and store, and show settles pending work before reading the window's
 * text.
 */
package com.telsazo.beautifulfan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.telsazo.beautifulfan.page.meir.StoreSelectActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The start (README): Robolectric hosts the app, the backend stand-in serves it. Launches
 * EnterActivity on a fresh install, follows the app's own navigation (login by SMS code, store
 * selection, main tabs), then starts again with the saved login and store, printing each screen.
 * Not part of the test run; run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = TestSupport.server();
		System.out.println("Backend stand-in at " + server.baseUrl());
		// A simulated fix so that screens depending on location have a position.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.90);
		fix.setLongitude(116.40);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

		System.out.println("== fresh install ==");
		Activity screen = show(Robolectric.setupActivity(EnterActivity.class));
		screen = follow(screen);
		if (screen instanceof LoginActivity) {
			String tel = "13800000001";
			((EditText) screen.findViewById(R.id.login_phone_et)).setText(tel);
			screen.findViewById(R.id.login_getidenti_tv).performClick();
			settle();
			// The code is read from the server's record for this number, so the code request must
			// be settled first.
			System.out.println("   (typing the code from the stand-in's log: " + server.sentCode(tel) + ")");
			((EditText) screen.findViewById(R.id.login_identic_et)).setText(server.sentCode(tel));
			((LoginActivity) screen).doLogin(null);
			settle();
			screen = follow(screen);
		}
		if (screen instanceof StoreSelectActivity) {
			AbsListView list = (AbsListView) screen.findViewById(R.id.store_select_list);
			// Child 1 when the list shows more than one child, otherwise child 0.
			View firstStore = list.getChildAt(list.getChildCount() > 1 ? 1 : 0);
			System.out.println("   (tapping the nearest store)");
			firstStore.performClick();
			settle();
			follow(screen);
		}

		System.out.println("== next start, login and store saved ==");
		follow(show(Robolectric.setupActivity(EnterActivity.class)));
	}

	/** Opens and prints the screen the app started, or stays on this one. */
	private Activity follow(Activity from) throws Exception {
		Activity next = TestSupport.next(from);
		// When no new activity was started the current one is returned, so later steps still have
		// a screen.
		return next == null ? from : show(next);
	}

	private Activity show(Activity screen) throws Exception {
		settle();
		StringBuilder text = new StringBuilder();
		collect(screen.getWindow().getDecorView(), text);
		System.out.println("-> " + screen.getClass().getSimpleName() + ": " + text);
		return screen;
	}

	private void collect(View view, StringBuilder out) {
		// Hidden subtrees are skipped whole, so only text a user could see is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private void settle() throws InterruptedException {
		TestSupport.settle();
	}
}
