package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class GroupListInfo$GroupListItemInfo implements Serializable {

    /**
     * price, price_ori and rush_price sit side by side as strings, so parse them before doing
     * arithmetic.
     */
    public String type;
    public String id;
    public String image;
    public String title;
    public String service_time;
    public String price;
    public String sales;
    public String stock;
    public String price_ori;
    public String rush_price;
    final GroupListInfo outer;

    public GroupListInfo$GroupListItemInfo(GroupListInfo outer) {
        this.outer = outer;
    }

}
