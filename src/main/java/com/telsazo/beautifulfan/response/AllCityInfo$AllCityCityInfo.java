package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class AllCityInfo$AllCityCityInfo implements Serializable {
    /**
     * Reference to the owning response, set once by the only constructor.
     */
    final AllCityInfo outer;

    public AllCityInfo$AllCityCityInfo(AllCityInfo outer) {
        this.outer = outer;
    }

    /*城市名称*/
    private String name;
    /*拼音*/
    private String p;
    private int count;
}
