package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MeirProjRushListInfo$MeirProjRushListData implements Serializable {

    public String count;
    /**
     * now_time comes with the list, alongside each item's own rush times.
     */
    public String now_time;
    public List<MeirProjRushListInfo$MeirProjRushListItemInfo> list;
    final MeirProjRushListInfo outer;

    public MeirProjRushListInfo$MeirProjRushListData(MeirProjRushListInfo outer) {
        this.outer = outer;
    }

}
