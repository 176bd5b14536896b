package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MeirProjRushDetailInfo extends BaseResult {
    /**
     * The rush detail payload sits under data, with a nested tech_info.
     */
    public MeirProjRushDetailInfo$MeirProjRushDetailData data;
}
