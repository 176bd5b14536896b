/*
 * Response for one person's detail, with the same fields as BeaticianInfo apart from imp_count.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;

public class BeauticianDetailInfo extends BaseResult {
    public BeauticianDetailData data;

    /**
     * This is a separate type from BeaticianInfo, so a field added to one is not added to the
     * other.
     */
    public static class BeauticianDetailData implements Serializable {
        public String image;
        public String name;
        public String position;
        public String star;
        public String service_time;
        public String evaluate_count;
        public String comm_count;
        public String desc;
        public String service_count;
        public String uid;
    }
}
