/*
 * Click handler for a confirm dialog's cancel view: it only calls the listener's onSecondary and
 * leaves the dialog and the stored activity untouched.
 */
package com.telsazo.beautifulfan;

import android.view.View;

import com.telsazo.beautifulfan.listener.ActionListener;

class CancelClickListener implements View.OnClickListener {
  final BaseActivity activity;
  private final ActionListener listener;

  CancelClickListener(BaseActivity baseActivity, ActionListener listener) {
      activity = baseActivity;
      this.listener = listener;
  }

  @Override
  public void onClick(View v) {
      listener.onSecondary();
  }

}
