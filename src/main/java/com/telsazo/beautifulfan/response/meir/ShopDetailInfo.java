/*
 * Response holder for one shop. data pairs an info object with the shop's image list. info carries
 * identity, contact, address and coordinates, intro text, permit and QR code fields, and state and
 * timestamps, all as strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ShopDetailInfo extends BaseResult {
    public ShopDetailData data;

    public class ShopDetailData implements Serializable {
        /**
         * info and images are separate fields, so either one can stay null while the other is set.
         */
        public ShopDetailItemInfo info;
        public List<String> images;
    }

    public class ShopDetailItemInfo implements Serializable {
        public String id;
        public String mlearn_gid;
        public String image;
        public String nick;
        public String type;
        public String busi_hours;
        public String main_busi;
        public String title;
        public String tel;
        public String wx;
        public String addr;
        public String city;
        public String coordinate_x;
        public String coordinate_y;
        public String intro;
        public String permit;
        public String qrcode;
        public String qrcode2;
        public String owner;
        public String is_protocol;
        public String mis_type;
        public String gid;
        public String state;
        public String created;
        public String updated;
    }
}
