/*
 * Two states telling whether a scroll is running or has stopped.
 */
package com.telsazo.beautifulfan.widget;

public enum ScrollState{
	/**处于滚动状态**/
	RUNNING,
	/**已经停止**/
	NONE;
}
