package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MeirProjRushListInfo$MeirProjRushListItemInfo implements Serializable {

    public String id;
    public String image;
    public String title;
    /**
     * rush_start and rush_end are strings, and so are price, rush_price, stock and sales.
     */
    public String rush_start;
    public String rush_end;
    public String rush_price;
    public String price;
    public String stock;
    public String sales;
    final MeirProjRushListInfo outer;

    public MeirProjRushListInfo$MeirProjRushListItemInfo(MeirProjRushListInfo outer) {
        this.outer = outer;
    }

}
