/*
 * Callback SwitchView invokes with the checked state when it changes or is set.
 */
package com.telsazo.beautifulfan.widget;

/**
 * 选择状态改变监听接口
 * @see SwitchView
 */
public interface OnCheckedChangeListener {
	
	public void onCheckedChanged(boolean isChecked);
}
