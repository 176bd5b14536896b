package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MlbInfo extends BaseResult {
    /**
     * Payload under data: counts, coin and grouped item lists.
     */
    public MlbInfo$MlbData data;
}
