package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetReadMsgReq.java
 * Description:  获取阅读消息
 */

public class GetReadMsgReq extends RequestBase
{
	/**是否已读*/
	public int is_read;
}
