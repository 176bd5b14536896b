package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MeirProjListInfo$MeirProjListData implements Serializable {
    public List<MeirProjListInfo$MeirProjListItemInfo> list;
    /**
     * count is kept as a string, independent of the list size.
     */
    public String count;
    final MeirProjListInfo outer;

    public MeirProjListInfo$MeirProjListData(MeirProjListInfo outer) {
        this.outer = outer;
    }
}
