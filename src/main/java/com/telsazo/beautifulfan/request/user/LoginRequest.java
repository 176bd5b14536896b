/*
 * Login request that sends the phone number and code along with the push registration ID, device
 * identifier and app version, all as strings.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class LoginRequest extends RequestBase {
    //手机号
    public String tel;
    //验证码
    public String code;
    //推送注册ID
    public String registration_id;
    //手机唯一标示
    public String imei;
    //App版本号
    public String appver;
}
