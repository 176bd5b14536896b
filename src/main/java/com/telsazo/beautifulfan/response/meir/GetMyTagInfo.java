/*
 * Response whose data is a direct list of tag items.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class GetMyTagInfo extends BaseResult {
    public List<MyTagItemInfo> data;

    /**
     * Has the same id and keyword fields as TagItemInfo in GetTagInfo, plus a value field.
     */
    public static class MyTagItemInfo implements Serializable {
        public String id;
        public String value;
        public String keyword;
    }
}
