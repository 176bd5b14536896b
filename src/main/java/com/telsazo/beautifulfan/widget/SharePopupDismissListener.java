/*
 * Dismiss callback that SharePopup attaches to its PopupWindow; onDismiss has an empty body, so
 * dismissal does no extra work.
 */
package com.telsazo.beautifulfan.widget;

import android.widget.PopupWindow;

/**
 * PopupWindow消失时，监听器
 * @see SharePopup
 */
class SharePopupDismissListener implements PopupWindow.OnDismissListener{
	/**根类有效**/
	final SharePopup popup;
	
	SharePopupDismissListener(SharePopup popup){
		this.popup = popup;
	}

	@Override
	public void onDismiss() {}

}
