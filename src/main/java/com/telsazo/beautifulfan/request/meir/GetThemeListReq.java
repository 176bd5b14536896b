package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetThemeListReq.java
 */

public class GetThemeListReq extends RequestBase
{
	/**分类*/
	public int category;
	
	/**偏移量，初始0*/
	public int offset;
}
