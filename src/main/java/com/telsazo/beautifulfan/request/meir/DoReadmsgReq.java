package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: DoReadmsgReq.java
 * Description: 将消息置为已读
 */

public class DoReadmsgReq extends RequestBase
{
	/**消息id*/
	public String id;
}
