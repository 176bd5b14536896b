/*
 * Request with one field, img, which holds an image reference as a string.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class SetImgReq extends RequestBase {
    //作品大图
    public String img;
}
