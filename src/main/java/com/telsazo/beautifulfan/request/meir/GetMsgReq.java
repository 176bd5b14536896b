package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMsgReq.java
 * Description:获取消息列表
 */

public class GetMsgReq extends RequestBase
{
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count = 15;
}
