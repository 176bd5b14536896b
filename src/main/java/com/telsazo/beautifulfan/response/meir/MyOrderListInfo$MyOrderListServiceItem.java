package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MyOrderListInfo$MyOrderListServiceItem implements Serializable {

    /**
     * price, price_ori and origin_money are separate strings, and none is derived here.
     */
    public String service_id;
    public String service_title;
    public String service_image;
    public String price;
    public String price_ori;
    public String origin_money;
    final MyOrderListInfo outer;

    public MyOrderListInfo$MyOrderListServiceItem(MyOrderListInfo outer) {
        this.outer = outer;
    }
}
