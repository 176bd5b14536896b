package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MyOrderListInfo$MyOrderListTechItem implements Serializable {

    /**
     * Per-tech name, tid and imp_state, all as strings.
     */
    public String tech_name;
    public String tid;
    public String imp_state;
    final MyOrderListInfo outer;

    public MyOrderListInfo$MyOrderListTechItem(MyOrderListInfo outer) {
        this.outer = outer;
    }
}
