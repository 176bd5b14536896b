package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: CancelPraiseReq.java
 * Description: 取消设置点赞
 */

public class CancelPraiseReq extends RequestBase
{
	/**话题Id或某一回复Id*/
	public String id;
}
