package com.telsazo.beautifulfan;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements android.content.DialogInterface.OnKeyListener {
  final BaseActivity activity;

  DialogKeyListener(BaseActivity baseActivity) {
      activity = baseActivity;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Returning false keeps the default
      // handling as well.
      if (keyCode == 4 && event.getAction() == 0 && 
              activity.loadingDialog.isShowing() == true)
              activity.loadingDialog.dismiss();
      return false;
  }

    
}
