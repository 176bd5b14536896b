/*
 * A single person's list entry, with star ratings and counts held as strings rather than numbers.
 */
package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class BeaticianInfo implements Serializable {

    public String image;
    public String name;
    public String position;
    public String star;
    public String service_time;
    public String evaluate_count;
    public String comm_count;
    public String desc;
    public String service_count;
    public String uid;
    /**
     * imp_count is present here but not in BeauticianDetailData.
     */
    public String imp_count;

}
