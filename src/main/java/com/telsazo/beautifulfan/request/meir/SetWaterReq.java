/*
 * Request object with a string value and an integer part.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: SetWaterReq.java
 * Description: 新增水分值
 */

public class SetWaterReq extends RequestBase
{
	public String value;
	public int part;
}
