package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MeirProjDetailInfo extends BaseResult {
    /**
     * A single detail object under data, not a list.
     */
    public MeirProjDetailInfo$MeirProjDetailData data;
}
