package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: SetTagReq.java
 * Description:  点评标签
 */

public class SetTagReq extends RequestBase
{

	/**标签名称*/
	public String keyword;
	/**订单编号*/
	public String orderid;
	/** 技师id*/
	public String tid;
}
