package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MeirProjRushDetailInfo$MeirProjRushDetailData implements Serializable {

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
    /**
     * The rush window, service window and now_time are all raw strings, so parse them to one
     * format before comparing.
     */
    public String rush_start;
    public String rush_end;
    public String service_start;
    public String service_end;
    public String now_time;
    /**
     * is_coin_cutoff is a string, not a boolean, so check its value as text.
     */
    public String is_coin_cutoff;
    public MeirProjRushDetailInfo$MeirProjRushTeacherInfo tech_info;
    final MeirProjRushDetailInfo outer;

    public MeirProjRushDetailInfo$MeirProjRushDetailData(MeirProjRushDetailInfo outer) {
        this.outer = outer;
    }

}
