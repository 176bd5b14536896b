package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.net.RequestBase;

/**
 * Title: RushKillReq.java
 * Description: 抢购&秒杀下单
 */

public class RushKillReq extends RequestBase
{
	/**秒杀/团购项目id*/
	public String rush_id;
}
