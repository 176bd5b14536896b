package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class BannerListInfo$BannerData implements Serializable {

    public List<BannerListInfo$BannerInfo> banner;

    final BannerListInfo outer;

    /**
     * Requires the owning BannerListInfo, which is stored and never replaced.
     */
    public BannerListInfo$BannerData(BannerListInfo outer) {
        this.outer = outer;
    }

}
