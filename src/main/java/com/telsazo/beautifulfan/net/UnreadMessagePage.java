/*
 * Marks a message as read through the api client, and handles the reply that arrives through
 * onMessage under the same request code. On success it lowers the app-wide unread count by one and
 * sets the online flag. On failure it shows the server's message.
 */
package com.telsazo.beautifulfan.net;

import android.os.Message;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.DoReadmsgReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.MsgListInfo;

public abstract class UnreadMessagePage extends BaseActivity {
	/**
	 * The field is final and has a constant initializer, which makes it a compile-time constant
	 * that can serve as the switch case label below.
	 */
	public final int requestCode = 1;
	public MsgListInfo.MsgListItemInfo selectedMessage;

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case requestCode:
			CommonResult result = (CommonResult) msg.obj;
			if (result.isSuccess()) {
				int unreadCount = app.getUnreadCount();
				// The count is only decremented while positive, so it never goes below zero; at
				// zero the online flag is also left untouched.
				if (unreadCount > 0) {
					app.setUnreadCount(unreadCount - 1);
					app.setOnline(true);
				}
			} else {
				showToast(result.getMsg());
			}
			break;
		}
	}

	public void markAsRead(String messageId) {
		DoReadmsgReq req = new DoReadmsgReq();
		req.id = messageId;
		apiClient.doReadMsg(messageHandler, requestCode, req);
	}
}
