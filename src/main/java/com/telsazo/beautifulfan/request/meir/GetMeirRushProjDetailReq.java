package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMeirRushProjDetailReq.java
 * Description: 获取抢购项目详情
 */

public class GetMeirRushProjDetailReq extends RequestBase
{
	/**项目id*/
	public String target_id;
	
}
