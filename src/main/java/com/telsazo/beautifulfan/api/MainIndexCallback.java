/*
 * Carries a MainIndexInfo back to the screen that asked for it. deliver passes it, with the
 * handler and request id fixed at construction, to ApiClient.postResult, which sends it as a
 * Message.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.MainIndexInfo;

class MainIndexCallback implements ResultCallback<MainIndexInfo>
{

    private final Handler handler;

    private final int requestId;

    final ApiClient owner;

    MainIndexCallback(ApiClient owner, Handler handler, int requestId)
    {
        this.owner = owner;
        this.handler = handler;
        this.requestId = requestId;
    }

    @Override
    public void deliver(MainIndexInfo result)
    {
        owner.postResult(handler, requestId, result);
    }

}
