/*
 * Holds the data for one animation run on an InviteFrientView: the view plus its start and end
 * coordinates.
 */
package com.telsazo.beautifulfan.widget;

/**
 * 邀请好友动画执行对象
 * @see InviteFrientView
 */
class InviteFriendRecord{
	
	final InviteFrientView view;
	/**动画开始位置**/
	int startX, startY;
	/**开画结束位置**/
	int endX, endY;
	
	InviteFriendRecord(InviteFrientView view){
		this.view = view;
	}
	
}
