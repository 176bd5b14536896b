package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMeirProjListReq.java
 * Description: 获取项目列表
 */

public class GetMeirProjListReq extends RequestBase
{
	/**分类*/
	public String category;
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count = 10;
}
