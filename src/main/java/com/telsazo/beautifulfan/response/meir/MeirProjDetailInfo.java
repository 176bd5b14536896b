/*
 * Response whose data holds the full detail of one item.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MeirProjDetailInfo extends BaseResult {
    public MeirProjDetailData data;

    public static class MeirProjDetailData implements Serializable {
        /**
         * image is a list of image strings, while top_img is a single string.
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
    }
}
