package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetDocReq.java
 * Description: 获取文档
 */

public class GetDocReq extends RequestBase
{
	/**文档类型*/
	public String type;
}
