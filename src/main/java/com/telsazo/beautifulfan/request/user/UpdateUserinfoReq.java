/*
 * Request that carries profile fields to update: real name, sex, avatar image and nickname, all as
 * strings.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.net.RequestBase;

public class UpdateUserinfoReq extends RequestBase {
    //真实姓名
    public String realname;
    //性别
    public String sex;
    //用户头像
    public String image;
    //昵称
    public String nickname;
}
