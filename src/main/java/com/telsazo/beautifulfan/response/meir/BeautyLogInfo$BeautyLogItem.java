package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class BeautyLogInfo$BeautyLogItem implements Serializable {

    public String id;
    public String value;
    public String part;
    public String title;
    public String content;
    /**
     * created is kept as a raw string, and no date parsing happens here.
     */
    public String created;
    final BeautyLogInfo outer;

    public BeautyLogInfo$BeautyLogItem(BeautyLogInfo outer) {
        this.outer = outer;
    }

}
