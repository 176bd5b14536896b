/*
 * Response that nests cities inside provinces: data wraps a list of provinces, and each province
 * holds its name, pinyin and its own list of cities.
 */
package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class AllCityInfo extends BaseResult implements Serializable {

    private AllCityData data;

    /**
     * City entry inside a province's citys list.
     */
    public static class AllCityCityInfo implements Serializable {
        /*城市名称*/
        private String name;
        /*拼音*/
        private String p;
        /**
         * Int count for the city, which is 0 when not filled in.
         */
        private int count;
    }

    public static class AllCityData implements Serializable {
        private List<AllCityProviceInfo> list;
    }

    public static class AllCityProviceInfo implements Serializable {
        //省份名称
        private String name;
        //拼音
        private String p;
        //城市
        private List<AllCityCityInfo> citys;
    }
}
