/*
 * Builds a small rounded, slightly translucent red label with bold white text, hidden at first,
 * and right away wraps the target so the label sits over it. Callers set the text and call show or
 * hide. The wrapping is never undone, so each new badge on the same target adds another
 * FrameLayout around it.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标视图包进一个FrameLayout，角标叠在目标之上。
 * position：1 左上，2 右上，3 左下，4 右下，5 居中
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target, int position) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		float r = 8 * density;
		// Eight radii, two per corner, all 8 dp in pixels, give evenly rounded corners.
		ShapeDrawable background = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
		background.getPaint().setColor(0xCCFF0000);
		setBackgroundDrawable(background);
		setTextColor(0xFFFFFFFF);
		setTypeface(Typeface.DEFAULT_BOLD);
		// setTextSize with one argument is in sp.
		setTextSize(12);
		int padding = (int) (5 * density);
		setPadding(padding, 0, padding, 0);
		// While GONE the badge takes no space; it appears only after show().
		setVisibility(View.GONE);

		int gravity;
		switch (position) {
			case 1: gravity = Gravity.LEFT | Gravity.TOP; break;
			case 3: gravity = Gravity.LEFT | Gravity.BOTTOM; break;
			case 4: gravity = Gravity.RIGHT | Gravity.BOTTOM; break;
			case 5: gravity = Gravity.CENTER; break;
			// Any position other than 1, 3, 4 or 5, including 2, ends up top right.
			default: gravity = Gravity.RIGHT | Gravity.TOP; break;
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		setLayoutParams(lp);
		applyTo(target);
	}

	/**
	 * 目标视图在原父视图中的位置和布局参数交给包裹它的FrameLayout
	 */
	private void applyTo(View target) {
		// The target must already sit in a ViewGroup; with no parent this throws.
		ViewGroup parent = (ViewGroup) target.getParent();
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		FrameLayout container = new FrameLayout(getContext());
		int index = parent.indexOfChild(target);
		parent.removeView(target);
		// The frame takes the target's old index and layout params, so the parent places it where
		// the target was, and the target then fills the frame.
		parent.addView(container, index, lp);
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Added last, so it draws above the target.
		container.addView(this);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
