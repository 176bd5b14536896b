package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetBeautyLogReq.java
 * Description: 获取美友会帖子
 */

public class GetBeautyLogReq extends RequestBase
{
	/**分类*/
	public int type;
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count;
}
