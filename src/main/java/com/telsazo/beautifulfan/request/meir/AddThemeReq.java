package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: AddThemeReq.java
 * Description: 添加话题请求
 */

public class AddThemeReq extends RequestBase
{
	/**话题标题*/
	public String title;
	/**话题内容*/
	public String content;
	/**话题图片*/
	public String images;
	
}
