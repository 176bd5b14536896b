package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: SetPraiseReq.java
 * Description: 设置点赞请求
 */

public class SetPraiseReq extends RequestBase
{
	/**话题Id或某一回复Id*/
	public String id;
}
