/*
 * Measures an InviteFrientView as a single row. After the base measure, each child gets a fresh
 * InviteFriendRecord in childBounds and is placed left to right until one would pass the width.
 * That child and every child after it keep an empty record, so they take no space. The height is
 * that of the tallest child that fits.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * InviteFrientView limited to one row: children that do not fit in the width are not shown.
 */
public class SingleLineInviteFrientView extends InviteFrientView {

	public SingleLineInviteFrientView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super measures the children (and fills childBounds for several rows, replaced below)
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		boolean full = false;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View curView = getChildAt(i);
			InviteFriendRecord bounds = new InviteFriendRecord(this);
			int left = computeChildLeft(i, i);
			int right = left + curView.getMeasuredWidth();
			// 放不下的子视图（及其后的）布局为0大小
			if (full || right > width) {
				// Once set, full stays set, so a narrower child after an overflow is still hidden
				// and the row never has gaps.
				full = true;
			} else {
				bounds.startX = left;
				bounds.endX = right;
				bounds.endY = curView.getMeasuredHeight();
				height = Math.max(height, bounds.endY);
			}
			childBounds.put(curView, bounds);
		}
		// The width always takes the spec size whatever its mode; with no fitting child the height
		// is 0.
		setMeasuredDimension(width, height);
	}

}
