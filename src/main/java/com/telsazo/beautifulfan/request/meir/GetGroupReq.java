package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetGroupReq.java
 * Description:获取团购列表
 */

public class GetGroupReq extends RequestBase
{
	/**分类*/
	public String category;
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count = 10 ;
}
