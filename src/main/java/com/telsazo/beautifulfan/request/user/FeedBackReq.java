/*
 * Request body that sends a user's feedback text and contact details on top of RequestBase.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class FeedBackReq extends RequestBase {
    //意见
    public String content;
    //联系方式
    public String contact;
}
