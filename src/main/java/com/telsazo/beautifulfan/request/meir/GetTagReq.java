package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetTagReq.java
 * Description: 通过技师ID获取标签
 */

public class GetTagReq extends RequestBase
{
	/**技师ID*/
	public String tid;
}
