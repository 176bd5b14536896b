package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetStoreListReq.java
 * Description: 获取门店列表请求
 */

public class GetStoreListReq extends RequestBase
{
	/**城市*/
	public String city;
	/**分类*/
	public String gid;
	/**搜索关键字*/
	public String keyword;
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count;
}
