package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class BeautyLogInfo$BeautyLogData implements Serializable {

    /**
     * start and count are strings, so convert them before using them as numbers.
     */
    public String start;
    public String count;
    public List<BeautyLogInfo$BeautyLogItem> list;
    final BeautyLogInfo outer;

    public BeautyLogInfo$BeautyLogData(BeautyLogInfo outer) {
        this.outer = outer;
    }

}
