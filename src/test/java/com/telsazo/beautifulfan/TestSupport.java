package com.telsazo.beautifulfan;

import static org.junit.Assert.fail;

import com.telsazo.beautifulfan.api.ServerUrls;

import org.robolectric.shadows.ShadowLooper;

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
}
