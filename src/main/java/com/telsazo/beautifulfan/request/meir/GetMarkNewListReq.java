package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMarkNewListReq.java
 * Description: 获取资讯列表
 */

public class GetMarkNewListReq extends RequestBase
{
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count;
}
