package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MarkNewListInfo extends BaseResult {
    /**
     * Payload under data: an item list plus a total count string.
     */
    public MarkNewListInfo$MarkNewListData data;
}
