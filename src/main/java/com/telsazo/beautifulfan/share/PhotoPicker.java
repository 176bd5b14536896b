/*
 * showDialog remembers the activity and offers camera or gallery; the activity's onActivityResult
 * must then forward to handleActivityResult. That method decodes the image, crops or scales it
 * through fit, and fills both bitmap and base64Image. The caller takes the text once with
 * takeBase64Image, shows getBitmap, and calls recycleBitmap when nothing displays it any more.
 * setMode must be called before the result arrives, as fit reads mode then, and a gallery result
 * needs showDialog first, since decode uses the stored activity.
 */
package com.telsazo.beautifulfan.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user take a photo or pick one from the gallery, then holds it scaled down as a Bitmap
 * and as Base64 JPEG text. Mode 3 (avatar) crops it to a centred square; mode 2 (post picture)
 * keeps its shape.
 */
public class PhotoPicker {

	/** Request code of both the camera and the gallery. */
	public static final int BASE64_IMAGE = 10;

	/**
	 * AVATAR_SIDE bounds the square avatar; PICTURE_SIDE bounds other pictures and also sets the
	 * gallery subsampling target.
	 */
	private static final int AVATAR_SIDE = 300;
	private static final int PICTURE_SIDE = 800;

	Activity activity;
	/**
	 * Read only by fit: 3 means a square avatar; any other value keeps the aspect ratio under the
	 * 800 limit.
	 */
	int mode;
	Bitmap bitmap;
	String base64Image;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void showDialog(Activity activity, String title) {
		// Kept for decode, which needs its ContentResolver when the gallery result arrives later.
		this.activity = activity;
		new AlertDialog.Builder(activity).setTitle(title)
				.setItems(new String[] { "拍照", "从相册选择" }, new PhotoSourceClickListener(activity)).show();
	}

	/**
	 * Reads the picked image (the gallery's Uri, or the camera's small picture in the "data" extra)
	 * for a successful BASE64_IMAGE result; other results are left alone. An earlier bitmap is
	 * not recycled here, as a screen may still show it.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != BASE64_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// Gallery results carry a content Uri; a camera result without an output file carries only
		// a small picture in the data extra.
		Bitmap picked = data.getData() != null ? decode(data.getData()) : (Bitmap) data.getParcelableExtra("data");
		if (picked == null) {
			return;
		}
		bitmap = fit(picked);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 85; NO_WRAP keeps the Base64 text on one line with no newlines.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		base64Image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Returns the last picked image as Base64 once; later calls return null until the next pick.
	 */
	public String takeBase64Image() {
		String image = base64Image;
		base64Image = null;
		return image;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void recycleBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private Bitmap decode(Uri uri) {
		ContentResolver resolver = activity.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {
			// Bounds first, so a large photo is subsampled while decoding.
			options.inJustDecodeBounds = true;
			InputStream in = resolver.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			// The bounds pass fills only outWidth and outHeight; with it off, the next decode
			// produces pixels from a newly opened stream, as the first one is used up.
			options.inJustDecodeBounds = false;
			// Sample size is the short side divided by 800, at least 1: a 3000x4000 photo gives
			// 3000 / 800 = 3, and fit scales whatever remains.
			options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / PICTURE_SIDE);
			in = resolver.openInputStream(uri);
			Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return decoded;
		} catch (IOException e) {
			// A failed open or close gives null, which handleActivityResult treats as no pick.
			return null;
		}
	}

	private Bitmap fit(Bitmap picked) {
		int width = picked.getWidth();
		int height = picked.getHeight();
		int maxSide = PICTURE_SIDE;
		if (mode == 3) {
			int side = Math.min(width, height);
			// Centre crop: for 400x600 the side is 400 and the crop starts at (0, 100), cutting
			// 100 rows off top and bottom.
			picked = Bitmap.createBitmap(picked, (width - side) / 2, (height - side) / 2, side, side);
			width = side;
			height = side;
			maxSide = AVATAR_SIDE;
		}
		// The longer side is scaled to maxSide, never up: 1600x1200 gives 0.5 and becomes 800x600,
		// while a 300x300 avatar gives 1.0 and is kept as it is.
		float scale = (float) maxSide / Math.max(width, height);
		if (scale >= 1f) {
			return picked;
		}
		return Bitmap.createScaledBitmap(picked, Math.round(width * scale), Math.round(height * scale), true);
	}
}
