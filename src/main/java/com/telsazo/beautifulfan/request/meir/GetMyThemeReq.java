package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMyThemeReq.java
 * Description: 获取我的主题请求
 */

public class GetMyThemeReq extends RequestBase
{
	/**偏移量，初始0*/
	public int offset;
}
