/*
 * Field kinds carried in the "info_type" extra when opening InfoChangeActivity.
 */
package com.telsazo.beautifulfan.page.user;

/**
 * 修改个人信息的类型
 */
public enum InfoType {
	
	nickname, realname, sex, email, roomNum, phoneNum;
	
}
