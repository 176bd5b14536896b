package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CommonResult;

class CommonResultCallbackNine implements ResultCallback<CommonResult> {

    final ApiClient dispatcher;
    private final Handler handler;
    private final int what;

    CommonResultCallbackNine(ApiClient dispatcher, Handler handler, int what) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void deliver(CommonResult data) {
        dispatcher.postResult(handler, what, data);
    }

}
