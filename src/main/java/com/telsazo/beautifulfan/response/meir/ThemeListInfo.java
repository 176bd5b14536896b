/*
 * Response holder for posts. data wraps a count and entries carrying ids, title and content, view,
 * comment and praise counts, top, star, public and praised flags, and timestamps. Each entry also
 * has an image URL list and the author's image and name.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ThemeListInfo extends BaseResult {

    public ThemeListData data;

    public class ThemeInfo implements Serializable {
        public String id;
        public String uid;
        public String cid;
        public String gid;
        public String title;
        public String content;
        public String source;
        public String view_count;
        public String comm_count;
        public String praise;
        /**
         * These flags are strings, not booleans, so checks must compare their text values.
         */
        public String is_top;
        public String is_star;
        public String is_public;
        public String is_praise;
        public String created;
        public String updated;
        public List<String> imgurl;
        public String user_image;
        public String username;
    }

    public class ThemeListData implements Serializable {
        public String count;
        public List<ThemeInfo> list;
    }
}
