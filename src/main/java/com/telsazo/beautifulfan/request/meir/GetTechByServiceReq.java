package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetTechByServiceReq.java
 * Description: 服务Id获取技师列表
 */

public class GetTechByServiceReq extends RequestBase
{
	/**服务ID*/
	public String service_id;
	
}
