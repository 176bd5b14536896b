package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: SetTechImpressionReq.java
 * Description: 设置技师印象
 */

public class SetTechImpressionReq extends RequestBase
{
	/**技师Id*/
	public String tid;
	/**订单编号*/
	public String orderid;
	/**标签id*/
	public String tag_id;
	
}
