package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: CancelOrderReq.java
 * Description:  取消订单请求
 */

public class CancelOrderReq extends RequestBase
{
	/**订单号*/
	public String order_id;
}
