package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class GroupListInfo$GroupListData implements Serializable {

    public List<GroupListInfo$GroupListItemInfo> list;
    /**
     * count is a separate string value, not derived from list.size().
     */
    public String count;
    final GroupListInfo outer;

    public GroupListInfo$GroupListData(GroupListInfo outer) {
        this.outer = outer;
    }

}
