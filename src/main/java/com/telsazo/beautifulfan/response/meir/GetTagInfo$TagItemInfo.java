package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class GetTagInfo$TagItemInfo implements Serializable {
    /**
     * Only id and keyword; GetMyTagInfo's item adds value.
     */
    public String id;
    public String keyword;
    final GetTagInfo outer;

    public GetTagInfo$TagItemInfo(GetTagInfo outer) {
        this.outer = outer;
    }

}
