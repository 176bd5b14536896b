/*
 * Paged response of rush items: data holds a count, a single now_time and the list of items.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MeirProjRushListInfo extends BaseResult {
    public MeirProjRushListData data;

    public static class MeirProjRushListData implements Serializable {
        public String count;
        /**
         * now_time is sent once for the page rather than once per item, so every item's rush_start
         * and rush_end are read against the same value.
         */
        public String now_time;
        public List<MeirProjRushListItemInfo> list;
    }

    public static class MeirProjRushListItemInfo implements Serializable {
        public String id;
        public String image;
        public String title;
        public String rush_start;
        public String rush_end;
        public String rush_price;
        public String price;
        public String stock;
        public String sales;
    }
}
