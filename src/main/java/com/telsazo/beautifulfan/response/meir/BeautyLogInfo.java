/*
 * Response that holds a page of log entries: data gives start and count as strings and the list of
 * entries.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class BeautyLogInfo extends BaseResult {
    public BeautyLogData data;

    public static class BeautyLogData implements Serializable {
        public String start;
        public String count;
        public List<BeautyLogItem> list;
    }

    /**
     * All fields, including created, are strings, so any date or number handling has to parse them
     * first.
     */
    public static class BeautyLogItem implements Serializable {
        public String id;
        public String value;
        public String part;
        public String title;
        public String content;
        public String created;
    }
}
