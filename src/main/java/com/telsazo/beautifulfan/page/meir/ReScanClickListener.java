/*
 * BleStateHandler installs this on the hint text when scanning stops; a click calls the activity's
 * reScan with that hint view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class ReScanClickListener implements View.OnClickListener {
    final BleStateHandler handler;

    ReScanClickListener(BleStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.reScan(handler.activity.acInfoText);
    }
}
