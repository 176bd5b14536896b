/*
 * A RelativeLayout that places its children as a flow, left to right with an 8dp gap, and wraps to
 * a new row when a child would pass the available width. onMeasure computes a rectangle for each
 * child into childBounds and sets its own height to the last child's bottom. onLayout then places
 * each child at its stored rectangle and logs when one has none, so it relies on onMeasure having
 * run first for the same children.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.share.DensityUtils;

import java.util.Hashtable;

public class InviteFrientView extends RelativeLayout {
	/**
	 * Rectangles from the latest onMeasure, keyed by child view and read by onLayout.
	 */
	Hashtable<View, InviteFriendRecord> childBounds = new Hashtable<View, InviteFriendRecord>();  
	int childLeft, childRight, rowTop, rowBottom;
	Context context;
	public InviteFrientView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.context = context;
	}

	public InviteFrientView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
	}

	public InviteFrientView(Context context) {
		super(context);
		this.context= context;
	}
	
	/**
	 * Recursively adds up the widths of children count-index through count-1, each followed by
	 * 8dp. Example: index 2 and count 5 gives w(4) + 8dp + w(3) + 8dp. onMeasure passes i -
	 * startLine and i, which yields the width of the row before child i.
	 */
	public int computeChildLeft(int index, int count){
		return index>0?computeChildLeft(index -1, count-1) + getChildAt(count-1).getMeasuredWidth() + DensityUtils.dip2px(8, context):0;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		// The l, t, r, b arguments are ignored. The stored coordinates are relative to this view.
		for (int i = 0; i < childCount; ++i) {
			View curView = getChildAt(i);
			// 取出当前子View的占位信息
			InviteFriendRecord value = childBounds.get(curView);
			// 如果存在这样的值，则按照这个值设置当前View的占位信息
			if (value!=null) {
				curView.layout(value.startX, value.startY, value.endX, value.endY);
			} else {
				Log.i("MyLayout", "error");
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring through the superclass first gives every child a measured width and height for
		// the loop below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 设置流式布局的宽度
		int flowLayoutWidth = MeasureSpec.getSize(widthMeasureSpec);
		// 保存每一个View的占位矩形，以便在onLayout中使用
		int startLine = 0;
		childLeft = 0;
		childRight = 0;
		rowTop = 0;
		rowBottom = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; ++i) {
			InviteFriendRecord bounds = new InviteFriendRecord(this);
			View curView = getChildAt(i);
			childLeft = computeChildLeft(i - startLine, i);
			childRight = childLeft + curView.getMeasuredWidth();
			// 换行了
			if (childRight > flowLayoutWidth) {
				startLine = i;
				childLeft = computeChildLeft(i - startLine, i);
				childRight = childLeft + curView.getMeasuredWidth();
				rowTop += getChildAt(i).getMeasuredHeight() + DensityUtils.dip2px(11, context);
			}
			// rowBottom follows the current child, so the final measured height is the last
			// child's bottom edge.
			rowBottom = rowTop + curView.getMeasuredHeight();
			bounds.startX = childLeft;
			bounds.startY = rowTop;
			bounds.endX = childRight;
			bounds.endY = rowBottom;
			childBounds.put(curView, bounds);
		}
		// 设置Layout的高度，这是流式布局必须做的一件事
		setMeasuredDimension(flowLayoutWidth, rowBottom);
	}

}
