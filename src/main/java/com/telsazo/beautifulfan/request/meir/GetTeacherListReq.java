package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetTeacherListReq.java
 * Description: 获取技师列表
 */

public class GetTeacherListReq extends RequestBase
{
	/**日期*/
	public String day;
	/**时间段ID*/
	public String time_id;
}
