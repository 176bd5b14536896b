/*
 * Sets a text view's typeface to the sans-serif-light family at normal weight.
 */
package com.telsazo.beautifulfan.share;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The app ships no font files, so titles get a platform typeface.
 */
public class FontUtil {

	public static void applyTypeface(TextView textView) {
		textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
	}
}
