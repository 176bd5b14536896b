/*
 * Response holder whose data is a flat list of entries. Each entry has an id, an image, a title,
 * the pair s_wet and e_wet, and creation and update times, all as text.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class WetRateInfo extends BaseResult {

    public List<WetRateItemInfo> data;

    public class WetRateItemInfo implements Serializable {
        public String id;
        public String img;
        public String title;
        public String s_wet;
        public String e_wet;
        public String created;
        public String updated;
    }
}
