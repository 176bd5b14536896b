/*
 * Image helpers: builds sized image URLs, renders QR bitmaps through ZXing, and opens the
 * full-screen viewers. Both viewer entry points go through openViewer, which adds the tapped
 * view's screen position and size to the intent before starting the viewer activity.
 */
package com.telsazo.beautifulfan.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.page.meir.CommonBitmapView;
import com.telsazo.beautifulfan.page.meir.CommonImageView;

public class ImageUtil {

	/**
	 * Asks the image server for a size variant: the size goes before the extension, so "a.jpg"
	 * with "250x250" gives "a_250x250.jpg". A name without an extension gets it at the end.
	 */
	public static String appendToFileName(String url, String size) {
		int dot = url.lastIndexOf('.');
		// A dot at or before the last slash is not in the file name: for "a.b/c" the dot is at 1
		// and the slash at 3, so the result is "a.b/c_250x250". With no dot at all, -1 also takes
		// this branch.
		if (dot <= url.lastIndexOf('/')) {
			return url + "_" + size;
		}
		return url.substring(0, dot) + "_" + size + url.substring(dot);
	}

	/**
	 * Draws text as a black-on-white QR code, size in dp.
	 */
	public static Bitmap createQrCode(String text, Context context, int size) throws WriterException {
		// The size is converted from dp so the code has the same physical size on every screen,
		// and a square of px by px is requested.
		int px = DensityUtils.dip2px(size, context);
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, px, px);
		// Width and height are read back from the matrix, which can be larger than px when px is
		// smaller than the code needs.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major index: pixel (x, y) sits at y * width + x, the layout createBitmap
				// reads.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Opens the image at url full screen, zooming out of the tapped view.
	 */
	public static void openImageViewer(Context context, String url, ImageView imageView) {
		Intent intent = new Intent(context, CommonImageView.class);
		intent.putExtra("url", url);
		openViewer(context, intent, imageView);
	}

	/**
	 * Opens bitmap full screen, zooming out of the tapped view; the viewer reads it from
	 * MyApplication.getAvatar.
	 */
	public static void openBitmapViewer(Activity activity, Bitmap bitmap, ImageView imageView) {
		// The bitmap is not put into the intent; it is parked on the application object, where the
		// viewer reads it.
		MyApplication.getInstance().setAvatar(bitmap);
		openViewer(activity, new Intent(activity, CommonBitmapView.class), imageView);
	}

	private static void openViewer(Context context, Intent intent, ImageView imageView) {
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		context.startActivity(intent);
		// Only an Activity can override its transition; zero for both animations suppresses the
		// system animation, leaving the viewer's own.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(0, 0);
		}
	}
}
