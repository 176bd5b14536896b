package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth); errorDetail is the error detail the app reads.
 */
public class UiError {
	public String errorDetail;
}
