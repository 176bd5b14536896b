/*
 * Response whose data holds a count, a coin value and item entries grouped under string keys.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class MlbInfo extends BaseResult {
    public MlbData data;

    public static class MlbData implements Serializable {
        public String count;
        public String coin;
        /**
         * LinkedHashMap keeps its keys in insertion order, so iterating gives the groups in the
         * order they were added, and each key maps to a list of MlbItemInfo.
         */
        public LinkedHashMap<String, List<MlbItemInfo>> list;
    }

    public static class MlbItemInfo implements Serializable {
        public String num;
        public String id;
        public String title;
        public String type;
        public String remark;
        public String balance;
        public String fetch_type;
        public String created;
    }
}
