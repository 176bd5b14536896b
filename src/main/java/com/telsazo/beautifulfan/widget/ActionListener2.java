package com.telsazo.beautifulfan.widget;

public interface ActionListener2
{
	/**
	 * Callback for a single action with no arguments.
	 */
	void onAction();
}
