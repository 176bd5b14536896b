/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.telsazo.beautifulfan.share;

import android.content.Context;

public class DensityUtils {

	public static int dip2px(int dp, Context context) {
		// Adding 0.5 before the cast rounds instead of truncating: 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5, not 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
