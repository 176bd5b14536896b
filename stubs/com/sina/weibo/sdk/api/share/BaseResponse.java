package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk.api.share): the Weibo client's
 * answer to a share, errCode one of WBConstants.ErrorCode.
 */
public class BaseResponse {
	public int errCode;
	public String errMsg;
}
