/*
 * Request whose only field of its own is the target_id string, added to what RequestBase supplies.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class GetMyorderDetailReq extends RequestBase {
    public String target_id;
}
