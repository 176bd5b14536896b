/*
 * Paged response: data holds the list of items and a count as a string.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class GroupListInfo extends BaseResult {
    public GroupListData data;

    public static class GroupListData implements Serializable {
        public List<GroupListItemInfo> list;
        public String count;
    }

    /**
     * Items carry price, price_ori, rush_price, stock and sales, all as strings, so comparing
     * prices or checking stock needs parsing first.
     */
    public static class GroupListItemInfo implements Serializable {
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
    }
}
