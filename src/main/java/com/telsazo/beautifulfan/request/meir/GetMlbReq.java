package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMlbReq.java
 */

public class GetMlbReq extends RequestBase
{
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count;
}
