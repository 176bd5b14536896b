/*
 * Paged response: data holds a count as a string and a list of items, each with an id, url, title,
 * large image and creation time.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MarkNewListInfo extends BaseResult {
    public MarkNewListData data;

    public static class MarkNewListData implements Serializable {
        public List<MarkNewListItemInfo> list;
        public String count;
    }

    public static class MarkNewListItemInfo implements Serializable {
        public String id;
        public String url;
        public String title;
        public String img_big;
        public String created;
    }
}
