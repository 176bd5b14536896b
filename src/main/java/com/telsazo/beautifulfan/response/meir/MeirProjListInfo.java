/*
 * Paged response: data holds a count as a string and a list of summary items.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MeirProjListInfo extends BaseResult {


    public MeirProjListData data;

    public static class MeirProjListData implements Serializable {
        public List<MeirProjListItemInfo> list;
        public String count;
    }

    /**
     * Summary form of an item, with only the id, image, title, both prices and sales, compared
     * with MeirProjDetailData.
     */
    public static class MeirProjListItemInfo implements Serializable {
        public String id;
        public String image;
        public String title;
        public String price;
        public String price_ori;
        public String sales;
    }
}
