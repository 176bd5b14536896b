package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class LastAppointInfo$LastAppointData implements Serializable {
    /**
     * Each entry carries only the service id and title.
     */
    public String service_id;
    public String service_title;
    final LastAppointInfo outer;

    public LastAppointInfo$LastAppointData(LastAppointInfo outer) {
        this.outer = outer;
    }
}
