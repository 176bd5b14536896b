/*
 * Response whose data wraps a list of banners, each with an id, a large image and a URL string.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class BannerListInfo extends BaseResult {
    public BannerData data;

    /**
     * Wrapper object that holds the banner list.
     */
    public static class BannerData implements Serializable {
        public List<BannerInfo> banner;
    }

    public static class BannerInfo implements Serializable {
        public String id;
        public String img_big;
        public String url;
    }
}
