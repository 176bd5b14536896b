package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetMeirProjDetailReq.java
 * Description:获取项目详情
 */

public class GetMeirProjDetailReq extends RequestBase
{
	/**项目id*/
	public String target_id;
}
