package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class MlbInfo$MlbData implements Serializable {
    public String count;
    public String coin;
    /**
     * LinkedHashMap keeps its keys in insertion order, so the groups stay in that order.
     */
    public LinkedHashMap<String, List<MlbInfo$MlbItemInfo>> list;

    final MlbInfo outer;

    public MlbInfo$MlbData(MlbInfo outer) {
        this.outer = outer;
    }

}
