/*
 * BleStateHandler installs this on the hint text when the device disconnects; a click restarts
 * scanning through the activity's reScan, passing that same hint view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class DisconnectRescanClickListener implements View.OnClickListener {
    final BleStateHandler handler;

    DisconnectRescanClickListener(BleStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.reScan(handler.activity.acInfoText);
    }

}
