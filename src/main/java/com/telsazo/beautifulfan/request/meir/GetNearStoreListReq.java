package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetNearStoreListReq.java
 * Description:获取附近门店（商家）
 */

public class GetNearStoreListReq extends RequestBase
{
	/**经度*/
	public String longitude;
	/**纬度*/
	public String latitude;
	/**范围*/
	public String distance;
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
