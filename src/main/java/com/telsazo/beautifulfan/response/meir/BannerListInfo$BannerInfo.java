package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

/**
 * One banner: an id, a large image and a url.
 */
public class BannerListInfo$BannerInfo implements Serializable {
    public String id;
    public String img_big;
    public String url;

    final BannerListInfo outer;

    public BannerListInfo$BannerInfo(BannerListInfo outer) {
        this.outer = outer;
    }

}
