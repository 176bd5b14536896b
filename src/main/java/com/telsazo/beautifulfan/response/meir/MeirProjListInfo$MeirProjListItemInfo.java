package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MeirProjListInfo$MeirProjListItemInfo implements Serializable {

    /**
     * Summary fields only; the detail class adds intro, category and images.
     */
    public String id;
    public String image;
    public String title;
    public String price;
    public String price_ori;
    public String sales;
    final MeirProjListInfo outer;

    public MeirProjListInfo$MeirProjListItemInfo(MeirProjListInfo outer) {
        this.outer = outer;
    }

}
