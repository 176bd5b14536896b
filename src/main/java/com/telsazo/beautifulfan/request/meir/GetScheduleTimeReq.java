package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetScheduleTimeReq.java
 * Description: 获取可预约的排班时间
 */

public class GetScheduleTimeReq extends RequestBase
{
	/**技师ID*/
	public String tid;
	/**日期*/
	public String day;
}
