package com.telsazo.beautifulfan.response;

import java.io.Serializable;
import java.util.List;

public class AllCityInfo$AllCityProviceInfo implements Serializable {
    final AllCityInfo outer;

    /**
     * Needs the owning AllCityInfo, since there is no no-arg constructor.
     */
    public AllCityInfo$AllCityProviceInfo(AllCityInfo outer) {
        this.outer = outer;
    }

    //省份名称
    private String name;
    //拼音
    private String p;
    //城市
    private List<AllCityInfo$AllCityCityInfo> citys;
}
