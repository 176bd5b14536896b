/*
 * Response holder for a list of items next to a count. Each item carries an original and current
 * price, stock and sales, a rush price with its start, end and type, and a service window and
 * time.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ProjMsListInfo extends BaseResult {

    public ProjMsListData data;

    public class ProjMsListData implements Serializable {
        public String count;
        public List<ProjMsListItemInfo> list;
    }

    public class ProjMsListItemInfo implements Serializable {
        public String id;
        public String title;
        public String image;
        public String price_ori;
        public String price;
        public String stock;
        public String sales;
        /**
         * rush_start and rush_end are raw text, so comparing them with the current time needs the
         * caller to parse them first.
         */
        public String rush_price;
        public String rush_start;
        public String rush_end;
        public String rush_type;
        public String service_start;
        public String service_end;
        public String service_time;
    }
}
