/*
 * Parent of the reply types used here. Any status other than 1, including the int default 0,
 * counts as failure.
 */
package com.telsazo.beautifulfan.net;

/**
 * The envelope of every answer: status 1 means success, msg is the text to show the user.
 */
public class BaseResult {
	public int status;
	public String msg;

	public boolean isSuccess() {
		return status == 1;
	}

	public String getMsg() {
		return msg;
	}
}
