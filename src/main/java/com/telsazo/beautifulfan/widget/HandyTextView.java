/*
 * A TextView that turns a null text into an empty string before calling the superclass setText, so
 * that method never receives null.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HandyTextView extends TextView {
	public HandyTextView(Context context) {
		super(context);
	}

	public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text == null) {
			text = "";//不显示null字符串
		}
		super.setText(text, type);
	}
}
