/*
 * Holds the server addresses as static fields that are not final, so other code can reassign them
 * at run time.
 */
package com.telsazo.beautifulfan.api;

import com.telsazo.beautifulfan.MyApplication;

import java.net.URLEncoder;

public class ServerUrls {

    public static String apiBaseUrl = "http://capi.service.example:8888/";

    /**
     * Built once when the class loads, so MyApplication.getInstance() must already return an
     * instance at that moment.
     */
    public static String appDownloadUrl = "http://www.service.example/apps/0/appdownload.html?name=" + URLEncoder.encode(MyApplication.getInstance().getAppName());

}
