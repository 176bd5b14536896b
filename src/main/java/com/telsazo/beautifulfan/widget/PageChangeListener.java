/*
 * Alias of ViewPager.OnPageChangeListener that adds no methods of its own.
 */
package com.telsazo.beautifulfan.widget;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener{
	
}
