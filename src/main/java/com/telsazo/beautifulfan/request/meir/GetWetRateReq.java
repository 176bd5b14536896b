/*
 * Request object holding one float reading in the field val.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: GetWetRateReq.java
 * Description: 获取湿度值
 */

public class GetWetRateReq extends RequestBase
{
	public float val;
}
