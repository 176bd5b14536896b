package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: DelOrderReq.java
 * Description: 删除订单请求
 */

public class DelOrderReq extends RequestBase
{
	/**订单号*/
	public String order_id;
}
