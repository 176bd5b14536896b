package com.telsazo.beautifulfan.response;

import java.io.Serializable;
import java.util.List;

public class AllCityInfo$AllCityData implements Serializable {
    final AllCityInfo outer;

    public AllCityInfo$AllCityData(AllCityInfo outer) {
        this.outer = outer;
    }

    /**
     * One entry per province, each with a nested city list.
     */
    private List<AllCityInfo$AllCityProviceInfo> list;
}
