/*
 * Returns a NearStoreListInfo to its requester. deliver passes it, together with the handler and
 * request id stored when the callback was built, to ApiClient.postResult, which queues it as a
 * Message.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;

class NearStoreCallback implements ResultCallback<NearStoreListInfo>
{

    private final Handler handler;

    private final int requestId;

    final ApiClient owner;

    NearStoreCallback(ApiClient owner, Handler handler, int requestId)
    {
        this.owner = owner;
        this.handler = handler;
        this.requestId = requestId;
    }

    @Override
    public void deliver(NearStoreListInfo result)
    {
        owner.postResult(handler, requestId, result);
    }

}
