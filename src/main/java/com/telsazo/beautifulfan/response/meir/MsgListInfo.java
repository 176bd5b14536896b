/*
 * Paged response of messages: data holds a count as a string and the list of message items.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MsgListInfo extends BaseResult {
    public MsgListData data;

    public static class MsgListData implements Serializable {
        public String count;
        public List<MsgListItemInfo> list;
    }

    /**
     * Flags such as is_read and state are strings, so any check on them compares text values.
     */
    public static class MsgListItemInfo implements Serializable {
        public String id;
        public String type;
        public String is_read;
        public String title;
        public String content;
        public String created;
        public String push_type;
        public String link;
        public String state;
        public String uid;
        public String sid;
    }
}
