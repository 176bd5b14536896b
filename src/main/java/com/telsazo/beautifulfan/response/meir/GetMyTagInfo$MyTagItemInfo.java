package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class GetMyTagInfo$MyTagItemInfo implements Serializable {

    public String id;
    public String value;
    /**
     * Like GetTagInfo's item, but it also carries value beside id and keyword.
     */
    public String keyword;
    final GetMyTagInfo outer;

    public GetMyTagInfo$MyTagItemInfo(GetMyTagInfo outer) {
        this.outer = outer;
    }

}
