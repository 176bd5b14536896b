package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: AddTeacherEvaluationReq.java
 * Description: 技师点评请求
 */

public class AddTeacherEvaluationReq extends RequestBase
{
	/**技师ID*/
	public String tid;
	/**订单号*/
	public String orderid;
	/**星级评分*/
	public int star;
	/**点评内容*/
	public String content;
}
