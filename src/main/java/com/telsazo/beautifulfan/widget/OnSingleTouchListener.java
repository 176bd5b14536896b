/*
 * Single-method callback that receives no data about the touch.
 */
package com.telsazo.beautifulfan.widget;

public interface OnSingleTouchListener
{
	/**
	 * Callback for a single tap, with no arguments.
	 */
	void onAction();
}
