/*
 * Request that asks for a verification code, sending a phone number and an int code type.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class GetCodeReq extends RequestBase {

    //手机号
    public String tel;
    /**
     * 验证码类型
     */
    public int type;
}
