/*
 * Tests ImageLoader, ImageWorker and ImageCache together against a local HTTP server that answers
 * every path with the same 8x8 PNG and counts requests in hits. The first test follows one URL
 * from the network to memory and then to disk, with hits showing when the network was used. The
 * other tests use ImageCache alone: clearing a cache whose disk part is turned off, and evicting
 * from memory by size.
 */
package com.telsazo.beautifulfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import cn.lorrenia.android.cache.ImageCache;
import cn.lorrenia.android.cache.ImageCacheParams;
import cn.lorrenia.android.cache.ImageWorker;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private Application app;
	private HttpServer server;
	/**
	 * Incremented on the server's thread and read on the test thread, so an AtomicInteger keeps
	 * the count visible to both.
	 */
	private final AtomicInteger hits = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		// Port 0 lets the system pick a free port; tests read it back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		// Stops at once, since each test starts its own server on a new port.
		server.stop(0);
	}

	private static boolean shown(ImageView view) {
		// A BitmapDrawable means a decoded image has been set on the view.
		return view.getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void loadedImageIsServedAgainFromMemoryAndDisk() throws Exception {
		ImageCache cache = new ImageCache(new ImageCacheParams(app, "images-test"));
		ImageLoader loader = new ImageLoader(new ImageWorker(app.getResources(), cache));
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";

		ImageView first = new ImageView(app);
		loader.displayImage(url, first);
		// The network load is asynchronous, so nothing is shown right after the call.
		assertFalse(shown(first));
		TestSupport.waitFor(() -> shown(first));
		assertEquals(1, hits.get());

		ImageView fromMemory = new ImageView(app);
		loader.displayImage(url, fromMemory);
		// Shown at once with no wait, so a memory hit is set synchronously.
		assertTrue(shown(fromMemory));

		cache.clearMemoryCache();
		ImageView fromDisk = new ImageView(app);
		loader.displayImage(url, fromDisk);
		assertFalse(shown(fromDisk));
		TestSupport.waitFor(() -> shown(fromDisk));
		// After the memory cache is cleared, the image comes back asynchronously but hits stays at
		// 1, so it was read from disk rather than the network.
		assertEquals(1, hits.get());
	}

	@Test
	public void clearingACacheWithoutDiskLeavesDiskReadsAnswering() throws Exception {
		ImageCacheParams params = new ImageCacheParams(app, "images-nodisk");
		params.diskCacheEnabled = false;
		ImageCache cache = new ImageCache(params);
		cache.clearCache();
		Thread read = new Thread(() -> cache.getBitmapFromDiskCache("a"));
		read.start();
		read.join(5000);
		// The disk read must finish within five seconds after the clear; a read that blocked would
		// leave the thread alive.
		assertFalse(read.isAlive());
	}

	@Test
	public void memoryCacheDropsWhatIsOverItsSize() {
		ImageCacheParams params = new ImageCacheParams(app, "images-small");
		Bitmap a = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// Room for one and a half bitmaps of this size, so adding b must evict a, the older entry,
		// while b stays.
		params.memCacheSize = ImageCache.getBitmapSize(a) * 3 / 2;
		ImageCache cache = new ImageCache(params);
		cache.addBitmapToMemoryCache("a", a);
		cache.addBitmapToMemoryCache("b", b);
		assertNull(cache.getBitmapFromMemoryCache("a"));
		assertNotNull(cache.getBitmapFromMemoryCache("b"));
	}
}
