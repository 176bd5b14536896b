package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MeirProjRushListInfo extends BaseResult {
    /**
     * Rush list payload under data, with count and now_time.
     */
    public MeirProjRushListInfo$MeirProjRushListData data;
}
