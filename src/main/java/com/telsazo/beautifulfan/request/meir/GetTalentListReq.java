package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetTalentListReq.java
 */

public class GetTalentListReq extends RequestBase
{
	/**偏移量，初始0*/
	public int offset;
}
