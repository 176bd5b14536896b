package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.util.List;

public class LastAppointInfo extends BaseResult {
    /**
     * data is a list here, not a single object.
     */
    public List<LastAppointInfo$LastAppointData> data;
}
