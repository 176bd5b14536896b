/*
 * Response holder for a list of card records. The data field wraps a count string and a list of
 * item objects. Each item carries the card's ids, price, remaining and total service times, state,
 * expiry and audit fields, all as text.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MycardListInfo extends BaseResult {

    public MycardListData data;

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * MycardListInfo. count is plain text, not a parsed number.
     */
    public class MycardListData implements Serializable {
        public String count;
        public List<MycardListItemInfo> list;
    }

    public class MycardListItemInfo implements Serializable {
        public String id;
        public String sid;
        public String cid;
        public String uid;
        public String service_id;
        public String service_times;
        public String price;
        public String remain_times;
        public String state;
        public String expires_day_time;
        public String valid_month;
        public String cardType;
        public String title;
        public String freeze;
        public String memo;
        public String service_name;
        public String service_price;
        public String created;
        public String updated;
        public String operator;
        public String operator_name;
        public String mistype;
        public String pro_price;
        public String bill_id;
    }
}
