/*
 * Draws one dot per page in a horizontally centred row, the selected dot white and the others
 * half-transparent. setViewPager registers this view as the pager's page listener and reads the
 * current page; after that, onPageSelected updates currentPage and redraws. With no pager or
 * adapter, nothing is drawn.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片轮播的圆点指示器。循环适配器的页数很大，圆点数取BannerPagerAdapter.getItemCount()，
 * 当前圆点为页码对圆点数取余
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPage;
	private final float radius;
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * context.getResources().getDisplayMetrics().density;
		fillPaint.setColor(0xFFFFFFFF);
		pagePaint.setColor(0x88FFFFFF);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This setter keeps a single listener, so it replaces any the pager had, and setting
		// another later detaches this indicator.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	private int getDotCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter instanceof BannerPagerAdapter) {
			return ((BannerPagerAdapter) adapter).getItemCount();
		}
		return adapter.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One dot's diameter plus padding and one pixel: radius 3 dp at density 2 is 6 px, so 12 +
		// 1 = 13 with no padding.
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 1;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getDotCount();
		if (count == 0) {
			return;
		}
		// 圆心间距为4个半径，整体水平居中
		float spacing = radius * 4;
		// The first centre sits half of the free width in: 4 dots at radius 6 span 3 × 24 = 72 px,
		// so a 200 px view without padding starts at 64.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (count - 1)) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// Page 1003 with 4 dots selects dot 3.
		int selected = currentPage % count;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, radius, i == selected ? fillPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stores the raw page index; onDraw applies the modulo.
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
