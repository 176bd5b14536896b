/*
 * Response holder for a store list. data wraps a count and entries of id, title, nick and an adds
 * field, without the distance or coordinates that the nearby-store entries carry.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class StoreListInfo extends BaseResult {
    public StoreItemData data;

    public class StoreItemData implements Serializable {
        public String count;
        public List<StoreItemInfo> list;
    }

    public class StoreItemInfo implements Serializable {
        public String id;
        public String title;
        public String nick;
        public String adds;
    }
}
