/*
 * Carries the user part of a login result: whether a phone number is bound, the user id and the
 * phone number, held in private fields with plain accessors.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

public class LoginResultInfo implements Serializable{
	
	public boolean isBind() {
		return isBind;
	}
	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/** 判断是否绑定手机号 */
	private boolean isBind;
	/** 用户id*/
	private String uid;
	/** 手机号*/
	private String tel;

	public String getUid() {
		return uid;
	}

	

	
}
