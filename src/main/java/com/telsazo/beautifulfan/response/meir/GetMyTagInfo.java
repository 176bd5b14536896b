package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.util.List;

public class GetMyTagInfo extends BaseResult {
    /**
     * Tags sit directly under data as a list, with no count or wrapper.
     */
    public List<GetMyTagInfo$MyTagItemInfo> data;
}
