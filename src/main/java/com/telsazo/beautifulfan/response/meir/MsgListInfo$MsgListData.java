package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MsgListInfo$MsgListData implements Serializable {

    /**
     * count is a string, separate from the list's size.
     */
    public String count;
    public List<MsgListInfo$MsgListItemInfo> list;
    final MsgListInfo outer;

    public MsgListInfo$MsgListData(MsgListInfo outer) {
        this.outer = outer;
    }

}
