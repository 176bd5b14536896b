/*
 * Response whose data is a list of entries, each pairing a service id with its title.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.io.Serializable;
import java.util.List;

public class LastAppointInfo extends BaseResult {
    public List<LastAppointData> data;

    public static class LastAppointData implements Serializable {
        public String service_id;
        public String service_title;
    }
}
