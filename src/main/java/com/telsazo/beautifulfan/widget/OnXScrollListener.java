/*
 * List scroll listener with one extra callback, onXScrolling, which receives the scrolling view.
 */
package com.telsazo.beautifulfan.widget;

import android.view.View;
import android.widget.AbsListView;

public interface OnXScrollListener extends AbsListView.OnScrollListener{
	
	public void onXScrolling(View view);
}
