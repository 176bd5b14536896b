package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api): a text part and a web
 * page card sent together.
 */
public class WeiboMultiMessage {
	public TextObject textObject;
	public WebpageObject mediaObject;
}
