/*
 * Dialog item listener that turns the tapped index into a camera or gallery intent and starts it
 * for a result on the stored activity.
 */
package com.telsazo.beautifulfan.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The picker dialog's choice: item 0 takes a picture with the camera, item 1 picks one from the
 * gallery; the result comes back to the activity as PhotoPicker.BASE64_IMAGE.
 */
class PhotoSourceClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	PhotoSourceClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every index other than 0 opens the gallery.
		Intent intent = which == 0 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				: new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, PhotoPicker.BASE64_IMAGE);
	}
}
