package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: OrderAppointReq.java
 * Description: 预约下单
 */

public class OrderAppointReq extends RequestBase
{
	/**是否团购**/
	public int is_group;
	/**日期*/
	public String day;
	/**技师ID*/
	public String tid;
	/**时间段ID*/
	public String time_id;
	/**秒杀/团购项目id*/
	public String rush_id;
	/**服务ID*/
	public String service_id;
	
}
