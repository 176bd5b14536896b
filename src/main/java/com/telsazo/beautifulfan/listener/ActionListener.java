/*
 * Implementers receive exactly one call per button press: onPrimary or onSecondary.
 */
package com.telsazo.beautifulfan.listener;

/**
 * The two buttons of a confirm dialog.
 */
public interface ActionListener {

	public void onPrimary();

	public void onSecondary();

}
