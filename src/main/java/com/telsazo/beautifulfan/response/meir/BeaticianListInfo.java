/*
 * Response whose data is a bare list of BeaticianInfo entries, with no wrapper object.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.net.BaseResult;

import java.util.List;

public class BeaticianListInfo extends BaseResult {


    public List<BeaticianInfo> data;


}
