package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetCardReq.java
 * Description: 获取会员卡列表
 */

public class GetCardReq extends RequestBase
{
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count = 10;
}
