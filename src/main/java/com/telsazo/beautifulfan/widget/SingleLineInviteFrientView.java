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
		int cc = getChildCount();
		for (int i = 0; i < cc; ++i) {
			View curView = getChildAt(i);
			InviteFriendRecord ft = new InviteFriendRecord(this);
			int left = computeChildLeft(i, i);
			int right = left + curView.getMeasuredWidth();
			// 放不下的子视图（及其后的）布局为0大小
			if (full || right > width) {
				full = true;
			} else {
				ft.startX = left;
				ft.endX = right;
				ft.endY = curView.getMeasuredHeight();
				height = Math.max(height, ft.endY);
			}
			childBounds.put(curView, ft);
		}
		setMeasuredDimension(width, height);
	}

}
