/*
 * Response model for the home page: data nests one store plus two lists, banners and activities,
 * each a public-field class with getters alongside. Every nested class is Serializable, so the
 * parsed parts can be put into an Intent or Bundle. A part the reply leaves out stays null, so
 * check the lists with ListUtil.isNotEmpty before use.
 */
package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 首页: the chosen store, its banners and its activities.
 */
public class MainIndexInfo extends BaseResult {

    public MainIndexData data;

    public static class MainIndexData implements Serializable {
        public MainIndexStore store;
        public List<MainIndexBanner> banner;
        public List<MainIndexActivity> activity;
    }

    public static class MainIndexStore implements Serializable {
        public String addr;

        public String getAddr() {
            return addr;
        }
    }

    public static class MainIndexBanner implements Serializable {
        public String id;
        public String img_big;
        public String url;

        public String getId() {
            return id;
        }

        public String getImg_big() {
            return img_big;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class MainIndexActivity implements Serializable {
        public String title;
        public String link;
        /**
         * image has no getter, unlike title and link, so it is read through the field.
         */
        public String image;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
