package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MsgListInfo extends BaseResult {
    /**
     * Message list payload under data, with a count and items.
     */
    public MsgListInfo$MsgListData data;
}
