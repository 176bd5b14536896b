/*
 * Applies the cursor bounds stored on SwitchView to the cursor view when message 100 arrives from
 * the animation listener; other messages are ignored.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 处理游标异步任务对象
 * @see SwitchView
 */
class SwitchViewHandler extends Handler{
	/**同级有效**/
	final SwitchView switchView;
	
	SwitchViewHandler(SwitchView switchView){
		this.switchView = switchView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100://游标移动完成，重新布局
			switchView.cursorView.layout(switchView.cursorLeft, switchView.cursorTop, switchView.cursorRight, switchView.cursorBottom);
			break;
		default:
			break;
		}
	};
	
}
