/*
 * Paged list of orders: data holds a count as a string and a list of orders, and each order holds
 * its own lists of services and tech entries. Data is reached by going from data to list to each
 * order, then into its service or tech list.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MyOrderListInfo extends BaseResult {
    public MyOrderListData data;

    public static class MyOrderListData implements Serializable {
        public String count;
        public List<MyOrderListItemInfo> list;
    }

    /**
     * Money, profit and the time fields are strings, so any sums or sorting need parsing first.
     */
    public static class MyOrderListItemInfo implements Serializable {
        public String id;
        public String state;
        public String money;
        public String profit;
        public String appoint_time;
        public String created;
        /**
         * One order can hold several services and several tech entries, so both fields are lists
         * rather than single objects.
         */
        public List<MyOrderListServiceItem> service;
        public List<MyOrderListTechItem> tech;
    }

    /**
     * Each service line keeps its own price, price_ori and origin_money, all as strings.
     */
    public static class MyOrderListServiceItem implements Serializable {
        public String service_id;
        public String service_title;
        public String service_image;
        public String price;
        public String price_ori;
        public String origin_money;
    }

    /**
     * Tech entry inside an order, identified by tid, with imp_state kept as a string.
     */
    public static class MyOrderListTechItem implements Serializable {
        public String tech_name;
        public String tid;
        public String imp_state;
    }
}
