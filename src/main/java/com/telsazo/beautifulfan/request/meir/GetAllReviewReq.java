package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetAllReviewReq.java
 */

public class GetAllReviewReq extends RequestBase
{
	/**技师id*/
	public String tid;
	/**偏移量，初始0*/
	public int offset;
	/**页大小*/
	public int count;
}
