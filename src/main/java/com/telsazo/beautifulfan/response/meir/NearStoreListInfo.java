/*
 * Response holder for nearby stores. data holds a count and a list of entries with id, names,
 * address, distance and a coordinate pair, all stored as strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class NearStoreListInfo extends BaseResult {

    public NearStoreItemData data;

    public class NearStoreItemData implements Serializable {
        public String count;
        public List<NearStoreItemInfo> list;
    }

    public class NearStoreItemInfo implements Serializable {
        public String id;
        public String title;
        public String nick;
        public String addr;
        public String distance;
        /**
         * Coordinates are text, so callers must parse them before any map or distance use.
         */
        public String coordinate_x;
        public String coordinate_y;
    }
}
