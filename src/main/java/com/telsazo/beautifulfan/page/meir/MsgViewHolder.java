/*
 * Cached views of one message row: type badge, title, content, time and the unread marker.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.TextView;

class MsgViewHolder {
	final MsgActivity activity;

	MsgViewHolder(MsgActivity activity) {
		this.activity = activity;
	}

	TextView typeView;
	TextView nameView;
	TextView contentView;
	TextView timeView;
	View readFlagView;
}
