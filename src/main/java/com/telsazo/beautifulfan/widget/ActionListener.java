/*
 * Single-method callback carrying an int code chosen by whoever fires it.
 */
package com.telsazo.beautifulfan.widget;

public interface ActionListener
{
	/**
	 * Callback for an action identified by its code.
	 */
	void onAction(int what);
}
