/*
 * A GridView that ignores the height spec it is given and measures with AT_MOST and a very large
 * size, so it reports the full height of all its rows.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context) {
		super(context);
	}

	/**
	 * 以 AT_MOST 和极大的高度测量，使网格展开全部内容而不再滚动
	 * 
	 * @param widthMeasureSpec
	 *            代表宽度测量规则
	 * @param heightMeasureSpec
	 *            代表高度测量规则
	 */

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size inside the bits a MeasureSpec leaves for the size,
		// because its top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
