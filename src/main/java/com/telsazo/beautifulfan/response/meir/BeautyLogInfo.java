package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class BeautyLogInfo extends BaseResult {
    /**
     * The payload under data carries paging values and the log item list.
     */
    public BeautyLogInfo$BeautyLogData data;
}
