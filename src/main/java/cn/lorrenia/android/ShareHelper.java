/*
 * Keeps the Activity it is given in a package-visible field and does nothing else with it.
 */
package cn.lorrenia.android;

import android.app.Activity;

/**
 * Share helper an activity keeps; the sharing itself is done by the share classes.
 */
public class ShareHelper {
	final Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}
}
