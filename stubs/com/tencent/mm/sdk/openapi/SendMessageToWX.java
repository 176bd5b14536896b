package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.openapi): the request that
 * shares a message to a chat (scene 0) or to Moments (scene 1).
 */
public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
