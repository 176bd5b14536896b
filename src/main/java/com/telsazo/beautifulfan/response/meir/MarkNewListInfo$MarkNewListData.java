package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MarkNewListInfo$MarkNewListData implements Serializable {

    public List<MarkNewListInfo$MarkNewListItemInfo> list;
    /**
     * count is a string, so parse it before comparing it with the list size.
     */
    public String count;
    final MarkNewListInfo outer;

    public MarkNewListInfo$MarkNewListData(MarkNewListInfo outer) {
        this.outer = outer;
    }

}
