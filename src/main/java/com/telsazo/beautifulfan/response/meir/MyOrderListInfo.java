package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class MyOrderListInfo extends BaseResult {
    /**
     * Order list payload under data, with a count and order items.
     */
    public MyOrderListInfo$MyOrderListData data;
}
