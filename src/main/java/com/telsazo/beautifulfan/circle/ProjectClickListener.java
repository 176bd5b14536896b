package com.telsazo.beautifulfan.circle;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.response.meir.GroupListInfo.GroupListItemInfo;

/**
 * Opens the project detail page for one group-list item. info.type must not be null, because
 * equals is called on it.
 */
class ProjectClickListener implements View.OnClickListener {
	final GroupListAdapter owner;
	private final GroupListItemInfo info;
	
	ProjectClickListener(GroupListAdapter owner, GroupListItemInfo info) {
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.fragment.activity, MeirProjDetailActivity.class);
		
		intent.putExtra("id", this.info.id);
		intent.putExtra("title", this.info.title);
		// 判断标签，选择打开的页面
		if (this.info.type.equals("0")) {
			intent.putExtra("type", "type_normal");
		} else if (this.info.type.equals("1")) {
			intent.putExtra("type", "type_group");
		} else {
			// Any type other than "0" or "1" opens the "type_ms" page.
			intent.putExtra("type", "type_ms");
		}
				
		owner.fragment.startActivity(intent);	
	}

}
