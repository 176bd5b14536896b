/*
 * Response holder for a list of users. data wraps a count and entries of uid, image, username and
 * a theme count. The theme count is text and must be parsed before any arithmetic.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class TalentListInfo extends BaseResult {

    public TalentListData data;

    public class TalentInfo implements Serializable {
        public String uid;
        public String image;
        public String username;
        public String theme_count;
    }

    public class TalentListData implements Serializable {
        public String count;
        public List<TalentInfo> list;
    }
}
