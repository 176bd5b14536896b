package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetTeacherDetailReq.java
 * Description: 获取技师详情
 */

public class GetTeacherDetailReq extends RequestBase
{
	/**技师ID*/
	public String tid;
}
