/*
 * Expandable list that a pull-to-refresh container can ask whether it may be pulled: it is ready
 * to pull down at the top and ready to pull up at the bottom, using the static edge checks on
 * PullableGridView.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * PullToRefreshLayout的内容列表（可展开）：滚到顶部可下拉，滚到底部可上拉
 */
public class PullableExpandableListView extends ExpandableListView implements PullableView {

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isReadyForPullDown() {
		return PullableGridView.isAtTop(this);
	}

	@Override
	public boolean isReadyForPullUp() {
		return PullableGridView.isAtBottom(this);
	}
}
