/*
 * Response holder whose data is a flat list of categories. Each category is an id and title pair,
 * with no count wrapper around the list.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ServiceCategoryListInfo extends BaseResult {

    public List<ServiceCategoryInfo> data;

    public class ServiceCategoryInfo implements Serializable {
        public String id;
        public String title;
    }
}
