/*
 * Response whose data is a direct list of tags, each with only an id and a keyword.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class GetTagInfo extends BaseResult {
    public List<TagItemInfo> data;

    public static class TagItemInfo implements Serializable {
        public String id;
        public String keyword;
    }
}
