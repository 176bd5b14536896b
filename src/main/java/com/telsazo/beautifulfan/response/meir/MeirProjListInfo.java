package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MeirProjListInfo extends BaseResult {


    /**
     * List payload under data, with an item list and a count.
     */
    public MeirProjListInfo$MeirProjListData data;


}
