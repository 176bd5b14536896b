/*
 * Response holder for a list of time slots. Each slot has an id, start and end times as text, and
 * two flags.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ScheduleTimeListInfo extends BaseResult {
    public List<ScheduleTimeItemInfo> data;

    public class ScheduleTimeItemInfo implements Serializable {
        public String id;
        public String end_time;
        public String start_time;
        /**
         * Primitive booleans default to false when never set, unlike the String fields, which
         * default to null.
         */
        public boolean avaliable;
        public boolean time_out;
    }
}
