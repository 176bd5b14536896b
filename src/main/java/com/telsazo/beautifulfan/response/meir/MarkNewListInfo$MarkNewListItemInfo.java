package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class MarkNewListInfo$MarkNewListItemInfo implements Serializable {

    /**
     * Each item carries its own url and large image, like a banner entry.
     */
    public String id;
    public String url;
    public String title;
    public String img_big;
    public String created;
    final MarkNewListInfo outer;

    public MarkNewListInfo$MarkNewListItemInfo(MarkNewListInfo outer) {
        this.outer = outer;
    }

}
