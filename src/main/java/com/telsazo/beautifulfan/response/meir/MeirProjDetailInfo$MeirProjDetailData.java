package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class MeirProjDetailInfo$MeirProjDetailData implements Serializable {

    /**
     * image is a list of strings, separate from the single top_img value. The prices are strings
     * too.
     */
    public List<String> image;
    public String id;
    public String category;
    public String top_img;
    public String title;
    public String service_time;
    public String price;
    public String price_ori;
    public String sales;
    public String intro;
    final MeirProjDetailInfo outer;

    public MeirProjDetailInfo$MeirProjDetailData(MeirProjDetailInfo outer) {
        this.outer = outer;
    }

}
