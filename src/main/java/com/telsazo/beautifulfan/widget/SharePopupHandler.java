/*
 * Handler SharePopup creates for itself; handleMessage has an empty body, so any message sent to
 * it is dropped.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理对象
 * @see SharePopup
 */
class SharePopupHandler extends Handler{
	/**根类有效**/
	final SharePopup popup;
	
	SharePopupHandler(SharePopup popup){
		this.popup = popup;
	}
	
	@Override
	public void handleMessage(Message msg) {
	};
	
}
