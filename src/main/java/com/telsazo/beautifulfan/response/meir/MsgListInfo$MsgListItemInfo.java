package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MsgListInfo$MsgListItemInfo implements Serializable {

    public String id;
    public String type;
    /**
     * is_read, state and push_type are strings, not booleans or ints, so compare them as text.
     */
    public String is_read;
    public String title;
    public String content;
    public String created;
    public String push_type;
    public String link;
    public String state;
    public String uid;
    public String sid;
    final MsgListInfo outer;

    public MsgListInfo$MsgListItemInfo(MsgListInfo outer) {
        this.outer = outer;
    }

}
