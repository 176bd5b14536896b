package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

/**
 * Same fields as BeaticianInfo except imp_count, which this class lacks. The counts are strings.
 */
public class BeauticianDetailInfo$BeauticianDetailData implements Serializable {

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
    final BeauticianDetailInfo outer;

    public BeauticianDetailInfo$BeauticianDetailData(BeauticianDetailInfo outer) {
        this.outer = outer;
    }

}
