package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class BeauticianDetailInfo extends BaseResult {
    /**
     * Detail of a single record, wrapped under data.
     */
    public BeauticianDetailInfo$BeauticianDetailData data;
}
