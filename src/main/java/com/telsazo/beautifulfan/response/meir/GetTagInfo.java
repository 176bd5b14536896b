package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.util.List;

public class GetTagInfo extends BaseResult {
    /**
     * Tags come as a plain list directly under data.
     */
    public List<GetTagInfo$TagItemInfo> data;
}
