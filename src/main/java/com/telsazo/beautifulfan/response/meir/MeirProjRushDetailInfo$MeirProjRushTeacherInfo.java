package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

/**
 * Teacher summary nested in the rush detail; star and the counts are strings, not numbers.
 */
public class MeirProjRushDetailInfo$MeirProjRushTeacherInfo implements Serializable {
    public String id;
    public String title;
    public String name;
    public String desc;
    public String star;
    public String image;
    public String comm_count;
    public String evaluate_count;

    final MeirProjRushDetailInfo outer;

    public MeirProjRushDetailInfo$MeirProjRushTeacherInfo(MeirProjRushDetailInfo outer) {
        this.outer = outer;
    }

}
