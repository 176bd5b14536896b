package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMyTagReq.java
 * Description: 获取技师标签
 */

public class GetMyTagReq extends RequestBase
{
	/**技师ID*/
	public String tid;
}
