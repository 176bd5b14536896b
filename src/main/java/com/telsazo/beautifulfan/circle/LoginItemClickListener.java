/*
 * Maps a tap on the logged-in Me list to an activity by absolute row position and launches it
 * through owner.openPage. Because the positions are hard-coded, adding or removing a row means
 * renumbering every case that follows it.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.AdapterView;

import com.telsazo.beautifulfan.page.meir.TestSkinActivity;
import com.telsazo.beautifulfan.page.user.CardActivity;
import com.telsazo.beautifulfan.page.user.InvitationActivity;
import com.telsazo.beautifulfan.page.user.MeilLogActivity;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.page.user.MyThemeActivity;
import com.telsazo.beautifulfan.page.user.SettingActivity;

/**
 * Positions count every SectionAdapter row, including the header and the spacers. They must match
 * the build order in MeFragment.setupLoginView.
 */
class LoginItemClickListener implements AdapterView.OnItemClickListener {
	final MeFragment owner;
	
	LoginItemClickListener(MeFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * Positions 1 to 4, 6, 7 and 9 open pages. Any other position, including anything above 9,
	 * falls through without action.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header 0 and spacers 5 and 8 match no case, so tapping them does nothing.
		switch (position) {
		
		case 1:// 我的预约
			owner.openPage(MyOrderFormActivity.class);
			break;

		case 2:// 我的美容卡
			owner.openPage(CardActivity.class);
			break;
			
		case 3:// 我的发帖
			owner.openPage(MyThemeActivity.class);
			break;
			
		case 4:// 美丽日记
			owner.openPage(MeilLogActivity.class);
			break;

		case 6:// 水柔测试
			owner.openPage(TestSkinActivity.class);
			break;
			
		case 7:// 邀请好友
			owner.openPage(InvitationActivity.class);
			break;
			
		case 9:// 设置
			owner.openPage(SettingActivity.class);
			break;
		}
	}

}
