/*
 * PopupHelper calls reportTheme(0) when its report row is tapped; cancel calls nothing here.
 */
package com.telsazo.beautifulfan.widget;

/**
 * Actions offered by the report popup.
 * @see PopupHelper
 */
public interface PopupActionListener {

	/**
	 * The user chose to report; index is the chosen row.
	 */
	public void reportTheme(int index);

	public void onLoad();
}
