package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

public class BannerListInfo extends BaseResult {
    /**
     * The banners sit one level down, under data.banner.
     */
    public BannerListInfo$BannerData data;
}
