package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;

public class AllCityInfo extends BaseResult implements Serializable {

    /**
     * Holds the province list, and each province holds its own city list.
     */
    private AllCityInfo$AllCityData data;

}
