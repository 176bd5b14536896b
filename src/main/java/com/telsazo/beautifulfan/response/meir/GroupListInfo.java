package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class GroupListInfo extends BaseResult {
    /**
     * Group listing payload: an item list plus a total count string.
     */
    public GroupListInfo$GroupListData data;
}
