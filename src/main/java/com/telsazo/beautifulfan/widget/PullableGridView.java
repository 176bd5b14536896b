/*
 * Grid that tells a pull container whether it may be pulled, using two static edge tests that work
 * on any AbsListView. Both tests treat an empty list as ready in either direction, so an empty
 * grid can still be refreshed or loaded.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * PullToRefreshLayout的内容网格：滚到顶部可下拉，滚到底部可上拉
 */
public class PullableGridView extends GridView implements PullableView {

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isReadyForPullDown() {
		return isAtTop(this);
	}

	@Override
	public boolean isReadyForPullUp() {
		return isAtBottom(this);
	}

	/** Empty, or the first item shown whole. Also used by PullableExpandableListView. */
	static boolean isAtTop(AbsListView list) {
		if (list.getCount() == 0) {
			return true;
		}
		View first = list.getChildAt(0);
		// Position 0 must be the first visible row and its child's top must not be above the
		// list's top edge; a first row half scrolled out has a negative top, so pulling down is
		// refused.
		return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	/** Empty, or the last item shown whole. Also used by PullableExpandableListView. */
	static boolean isAtBottom(AbsListView list) {
		if (list.getCount() == 0) {
			return true;
		}
		// Child indexes are relative to the first visible position: with rows 5 to 9 visible, row
		// 9 is child 4.
		View last = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
		return list.getLastVisiblePosition() == list.getCount() - 1 && last != null
				&& last.getBottom() <= list.getMeasuredHeight();
	}
}
