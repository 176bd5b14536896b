/*
 * Response for one item's detail with rush pricing: data holds prices, stock, the rush and service
 * start and end times, the now_time sent in the same response, and a nested tech_info object.
 * Every time value is a string, so comparing the windows with now_time means parsing them first.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MeirProjRushDetailInfo extends BaseResult {
    public MeirProjRushDetailData data;

    public static class MeirProjRushDetailData implements Serializable {
        public String id;
        public String top_img;
        public String title;
        public String service_time;
        public String price;
        public String sales;
        public String intro;
        public String stock;
        public List<String> image;
        public String rush_price;
        public String rush_start;
        public String rush_end;
        public String service_start;
        public String service_end;
        public String now_time;
        /**
         * is_coin_cutoff is a string rather than a boolean, so any check on it compares text.
         */
        public String is_coin_cutoff;
        /**
         * Nested object of type MeirProjRushTeacherInfo, declared below.
         */
        public MeirProjRushTeacherInfo tech_info;
    }

    public static class MeirProjRushTeacherInfo implements Serializable {
        public String id;
        public String title;
        public String name;
        public String desc;
        public String star;
        public String image;
        public String comm_count;
        public String evaluate_count;
    }
}
