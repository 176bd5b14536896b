package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth); c is the error detail, under the name the
 * app reads.
 */
public class UiError {
	public String c;
}
