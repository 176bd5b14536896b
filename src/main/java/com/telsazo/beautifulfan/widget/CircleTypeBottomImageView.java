/*
 * An ImageView that rewrites its own layout params before every measure, to half of 160dp (80dp)
 * wide by 2dp tall, whatever size the layout file gives it.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telsazo.beautifulfan.share.DensityUtils;

public class CircleTypeBottomImageView extends ImageView{
	Context context;
	public CircleTypeBottomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		getLayoutParams().width = DensityUtils.dip2px(160, context)/2;
		getLayoutParams().height = DensityUtils.dip2px(2, context);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
