/*
 * A FrameLayout that draws, over its children, a moving wave image clipped to a circle and filled
 * up to the fraction percent of its height. setPercent sets status to RUNNING and asks for a
 * redraw. While RUNNING, each dispatchDraw shifts the wave by speed pixels and schedules another
 * draw 20 ms later, so the animation continues until setStatus sets another state. The wave bitmap
 * is decoded and scaled only once, on the first running draw.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.share.DensityUtils;

public class MySinkingView extends FrameLayout {
	private Bitmap tempBitmap;
	private Bitmap waveBitmap;
	private float offsetX;
	private Paint paint = new Paint();
	// 移动速度
	private int speed = 15;
	private int waveCount = 0;
	private ScrollState status = ScrollState.NONE;
	private float percent;
	private Context context;
	
	private int textColor = -1, textSize = 250;

	public MySinkingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 裁剪为圆形区域，并按进度绘制滚动的波浪
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int boundWidth = getWidth();
		int boundHeight = getHeight();
		Path path = new Path();
		canvas.save();
		path.reset();
		canvas.clipPath(path);
		// The circle is centred, with a radius of half the width less 3dp.
		path.addCircle(boundWidth / 2, boundHeight / 2, boundWidth / 2 - DensityUtils.dip2px(3, context),
				Path.Direction.CCW);
		// REPLACE makes the circle the whole clip and discards the empty-path clip set just above.
		canvas.clipPath(path, Region.Op.REPLACE);
		if (status == ScrollState.RUNNING) {
			if (waveBitmap == null) {
				tempBitmap = BitmapFactory.decodeResource(getContext()
						.getResources(), R.drawable.wave2);
				// 宽度不变，高度缩放到控件高度
				waveBitmap = Bitmap.createScaledBitmap(tempBitmap,
						tempBitmap.getWidth(), getHeight(), false);
				if (waveBitmap != tempBitmap) {
					tempBitmap.recycle();
				}
				tempBitmap = null;
				// Integer division of the widths: a view 500 wide with a 200-wide bitmap gives
				// 500/200 = 2, ceil(2.5) = 3, then 4 copies after the increment.
				waveCount = (int) Math.ceil((getWidth() / waveBitmap.getWidth())
						+ 0.5);
				waveCount++;
			}
			for (int i = 0; i < waveCount; i++) {
					// Copies start one bitmap width left of zero, so the left edge stays covered
					// while offsetX grows. The top sits at height × (1 − percent), so percent 0.3
					// on a view 400 high puts it at 280.
					canvas.drawBitmap(waveBitmap,
						(i - 1) * waveBitmap.getWidth() + offsetX,
						getHeight() * (1 - percent), null);
			}
			// 移动波浪的横向偏移
			offsetX += speed;
			// Resetting after a full bitmap width keeps offsetX between 0 and that width.
			if (offsetX >= waveBitmap.getWidth()) {
				offsetX = 0;
			}
			postInvalidateDelayed(20);
		}
		canvas.restore();
	}

	/**
	 * 设置用户处理的进度百分比值 并且刷新界面
	 */
	public void setPercent(float percent) {
		// A percent of 0 puts the wave top at the bottom edge, and 1 puts it at the top edge.
		status = ScrollState.RUNNING;
		this.percent = percent;
		postInvalidate();
	}

	/**
	 * 设置状态
	 */
	public void setStatus(ScrollState status) {
		this.status = status;
	}
	
	/**
	 *设置文字颜色	 
	 */
	public void setTextColor(int textColor){
		this.textColor = textColor;
	} 
	
	/**
	 * 设置文字大小
	 */
	public void setTextSize(int textSize){
		this.textSize = textSize;
	}
}
