/*
 * Lets a view report whether a pull down or a pull up may start from its current position.
 */
package com.telsazo.beautifulfan.widget;

public interface PullableView {
	
	public boolean isReadyForPullDown();
	public boolean isReadyForPullUp();
}
