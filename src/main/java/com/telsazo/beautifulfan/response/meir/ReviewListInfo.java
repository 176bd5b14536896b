/*
 * Response holder for reviews. data wraps a count and a list of the top-level ReviewItemInfo type,
 * which is used here instead of a nested entry class.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 点评列表
 */
public class ReviewListInfo extends BaseResult implements Serializable {

    public ReviewListData data;

    public class ReviewListData implements Serializable {
        public String count;
        public List<ReviewItemInfo> list;
    }

}
