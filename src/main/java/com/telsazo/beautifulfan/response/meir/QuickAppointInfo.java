/*
 * Response holder for a quick appointment. data carries the order's id, state, times and amounts
 * with lists of services and technicians. Its shape matches the order detail, except that each
 * technician entry here also brings an image, position and service time.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 快速预约
 */
public class QuickAppointInfo extends BaseResult {
    public QuickAppointData data;

    public class QuickAppointData implements Serializable {
        public String id;
        public String state;
        public String created;
        public String appoint_time;
        public String money;
        public String profit;
        public List<QuickAppointServiceInfo> service;
        /**
         * Both lists stay null when never assigned, since no field has an initializer.
         */
        public List<QuickAppointTechInfo> tech;
    }

    public class QuickAppointServiceInfo implements Serializable {
        public String service_id;
        public String service_image;
        public String service_title;
        public String price_ori;
        public String price;
        public String origin_money;
    }

    public class QuickAppointTechInfo implements Serializable {
        public String tid;
        public String tech_name;
        public String image;
        public String position;
        public String service_time;
    }
}
