package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: ReportReq.java
 */

public class ReportReq extends RequestBase
{
	/**话题id*/
	public String id;
	
	
}
