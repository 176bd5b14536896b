/*
 * Dismisses the activity's loadingDialog on the Back key's down event while it is showing. It acts
 * on whatever dialog loadingDialog holds at that moment, not on the dialog argument.
 */
package com.telsazo.beautifulfan;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
  final BaseActivity activity;

  DialogKeyListener(BaseActivity baseActivity) {
      activity = baseActivity;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Returning false keeps the default handling as well.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && 
              activity.loadingDialog.isShowing())
              activity.loadingDialog.dismiss();
      return false;
  }

    
}
