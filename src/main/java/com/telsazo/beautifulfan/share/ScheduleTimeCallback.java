/*
 * Callback that receives a schedule time list after a successful load.
 */
package com.telsazo.beautifulfan.share;

import com.telsazo.beautifulfan.response.meir.ScheduleTimeListInfo;

public interface ScheduleTimeCallback {
	
	public void onScheduleTimeLoaded(ScheduleTimeListInfo timeListInfo);

}
