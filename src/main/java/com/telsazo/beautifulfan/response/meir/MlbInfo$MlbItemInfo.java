package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MlbInfo$MlbItemInfo implements Serializable {
    /**
     * num, balance and created are strings, so parse them before summing or sorting.
     */
    public String num;
    public String id;
    public String title;
    public String type;
    public String remark;
    public String balance;
    public String fetch_type;
    public String created;
    final MlbInfo outer;

    public MlbInfo$MlbItemInfo(MlbInfo outer) {
        this.outer = outer;
    }

}
