/*
 * Passes a ReadMsgInfo result straight on to ApiClient.postResult, together with the handler and
 * message code fixed when the callback was built.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ReadMsgInfo;

class ReadMsgInfoCallback implements ResultCallback<ReadMsgInfo> {

    final ApiClient dispatcher;
    private final Handler handler;
    private final int what;

    ReadMsgInfoCallback(ApiClient dispatcher, Handler handler, int what) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void deliver(ReadMsgInfo data) {
        // No check or copy is made, so a null or partly filled result is forwarded unchanged.
        dispatcher.postResult(handler, what, data);
    }

}
