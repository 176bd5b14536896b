/*
 * Closes the DataLoader's dialog when the back key is pressed down, and only if that dialog is
 * showing.
 */
package com.telsazo.beautifulfan.api;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	final DataLoader owner;

	DialogBackKeyListener(DataLoader owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (owner.dialog.isShowing())
				owner.dialog.dismiss();
		}
		// Returning false leaves the key event unconsumed, so the dialog's own back handling still
		// runs after the dismiss.
		return false;
	}
}
