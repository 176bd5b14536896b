package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MyOrderListInfo$MyOrderListItemInfo implements Serializable {

    public String id;
    public String state;
    public String money;
    public String profit;
    public String appoint_time;
    public String created;
    /**
     * One order can hold several services and several tech entries, each in its own list.
     */
    public List<MyOrderListInfo$MyOrderListServiceItem> service;
    public List<MyOrderListInfo$MyOrderListTechItem> tech;
    final MyOrderListInfo outer;

    public MyOrderListInfo$MyOrderListItemInfo(MyOrderListInfo outer) {
        this.outer = outer;
    }

}
