/*
 * A TextView whose isFocused always returns true. Other focus handling is unchanged, so only code
 * that asks isFocused sees this view as focused.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextview extends TextView {
//始终视为获取到焦点，使跑马灯一直滚动
	@Override
	public boolean isFocused() {
		return true;
	}

	public MarqueeTextview(Context context) {
		super(context);
	}

	public MarqueeTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

}
