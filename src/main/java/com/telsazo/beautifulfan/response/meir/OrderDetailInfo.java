/*
 * Response holder for one order's detail. data carries the order's id, state, times and amounts,
 * plus two lists: one of ordered services and one of technician entries.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailInfo extends BaseResult {
    public OrderDetailData data;

    public class OrderDetailData implements Serializable {
        public String id;
        public String state;
        public String created;
        public String appoint_time;
        public String profit;
        public String money;
        /**
         * Neither list has an initializer, so each stays null until assigned. Callers must check
         * for null as well as for an empty list.
         */
        public List<MyOrderListServiceItem> service;
        public List<MyOrderListTechItem> tech;
    }


    public class MyOrderListServiceItem implements Serializable {
        public String service_id;
        public String service_image;
        public String service_title;
        public String price_ori;
        public String price;
        public String origin_money;
    }

    public class MyOrderListTechItem implements Serializable {
        public String tech_name;
        public String tid;
    }
}
