package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetGroupDetailReq.java
 * Description: 获取团购详情
 */

public class GetGroupDetailReq extends RequestBase
{
	/**项目id*/
	public String target_id;
}
