package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MyOrderListInfo$MyOrderListData implements Serializable {

    /**
     * count is a string and is not taken from the list size.
     */
    public String count;
    public List<MyOrderListInfo$MyOrderListItemInfo> list;
    final MyOrderListInfo outer;

    public MyOrderListInfo$MyOrderListData(MyOrderListInfo outer) {
        this.outer = outer;
    }

}
