/*
 * Click handler for a confirm dialog's confirm view: it only calls the listener's onPrimary and
 * leaves the dialog and the stored activity untouched.
 */
package com.telsazo.beautifulfan;

import android.view.View;

import com.telsazo.beautifulfan.listener.ActionListener;

class ConfirmClickListener implements View.OnClickListener {
  final BaseActivity activity;
  private final ActionListener listener;


  ConfirmClickListener(BaseActivity baseActivity, ActionListener listener) {
      activity = baseActivity;
      this.listener = listener;
  }

  @Override
  public void onClick(View v) {
      listener.onPrimary();
  }

}
