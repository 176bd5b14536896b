package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: CommonUpImageReq.java
 * Description: 公共上传请求
 */

public class CommonUpImageReq extends RequestBase
{
	/**图片数据*/
	public String img;
}
