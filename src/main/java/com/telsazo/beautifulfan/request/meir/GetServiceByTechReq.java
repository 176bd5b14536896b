package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetServiceByTechReq.java
 * Description: 通过技师获取服务
 */

public class GetServiceByTechReq extends RequestBase
{
	/** 技师ID*/
	public String tid;
	/**分类*/
	public String category;
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count=10;
}
