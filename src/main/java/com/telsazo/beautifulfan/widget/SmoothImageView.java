/*
 * Image view that animates a picture between its original box on screen and a fit-to-view box,
 * over a black backdrop whose alpha follows the same fraction. transformIn or transformOut sets
 * the state and a start flag. The next onDraw starts a 300 ms ValueAnimator; its updates write
 * fraction and redraw, and each onDraw interpolates position, size and scale from fraction.
 * setOriginalInfo must be called first with screen coordinates, and the listener is told 1 or 2
 * when that transform ends.
 */
package com.telsazo.beautifulfan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * 从原图位置放大到全屏（transformIn），或从全屏缩回原图位置（transformOut）的图片视图。
 * 放大结束回调1，缩回结束回调2
 */
public class SmoothImageView extends ImageView implements ValueAnimator.AnimatorUpdateListener {

	private int originalWidth, originalHeight, originalLocationX, originalLocationY;
	/**0：正常，1：放大中，2：缩回中**/
	private int state = 0;
	/**
	 * Set by transformIn or transformOut so that the animator starts in onDraw, when the view's
	 * size and drawable are known.
	 */
	private boolean transformStart = false;
	/**0：原图位置，1：全屏位置**/
	private float fraction;
	private ActionListener transformListener;
	private ValueAnimator animator;
	private final Paint paint = new Paint();
	private final int[] location = new int[2];
	private final Rect bounds = new Rect();

	public SmoothImageView(Context context) {
		super(context);
		paint.setColor(0xFF000000);
	}

	/**
	 * @param width 原图宽
	 * @param height 原图高
	 * @param locationX 原图在屏幕上的X坐标
	 * @param locationY 原图在屏幕上的Y坐标
	 */
	public void setOriginalInfo(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalLocationX = locationX;
		originalLocationY = locationY;
	}

	public void setOnTransformListener(ActionListener listener) {
		transformListener = listener;
	}

	/**
	 * 在下一次绘制时开始放大
	 */
	public void transformIn() {
		state = 1;
		fraction = 0;
		transformStart = true;
		invalidate();
	}

	public void transformOut() {
		state = 2;
		fraction = 1;
		transformStart = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Normal state: an opaque black backdrop under the plain ImageView drawing.
		if (state == 0) {
			paint.setAlpha(255);
			canvas.drawPaint(paint);
			super.onDraw(canvas);
			return;
		}
		Drawable drawable = getDrawable();
		int dw = drawable == null ? 0 : drawable.getIntrinsicWidth();
		int dh = drawable == null ? 0 : drawable.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0 || getWidth() == 0 || getHeight() == 0) {
			// 没有可缩放的图片：放大等图片到来，缩回直接结束
			if (transformStart && (state == 2 || drawable != null)) {
				transformStart = false;
				onTransformEnd();
			}
			// onTransformEnd turns state 1 into 0, so this asks for one more draw in normal mode.
			if (state == 0) {
				invalidate();
			}
			return;
		}
		if (transformStart) {
			transformStart = false;
			// 缩回时停止还在进行的放大
			if (animator != null) {
				animator.cancel();
			}
			// Starts from the current fraction, so a zoom-out begun during a zoom-in reverses from
			// where it is.
			animator = ValueAnimator.ofFloat(fraction, state == 1 ? 1 : 0);
			animator.setDuration(300);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(this);
			animator.start();
		}

		// 起点：原图位置，居中裁剪；终点：全屏，居中适应
		getLocationOnScreen(location);
		float startLeft = originalLocationX - location[0];
		float startTop = originalLocationY - location[1];
		// The start scale crops to the centre of the original box and the end scale fits the view.
		// For example, a 200x100 drawable with a 100x100 original gives max(0.5, 1) = 1, so the
		// middle 100 px are shown. In a 400x800 view, min(2, 8) = 2 gives 400x200 at top 300.
		float startScale = Math.max((float) originalWidth / dw, (float) originalHeight / dh);
		float endScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		float endWidth = dw * endScale;
		float endHeight = dh * endScale;
		float endLeft = (getWidth() - endWidth) / 2;
		float endTop = (getHeight() - endHeight) / 2;

		float left = startLeft + (endLeft - startLeft) * fraction;
		float top = startTop + (endTop - startTop) * fraction;
		float width = originalWidth + (endWidth - originalWidth) * fraction;
		float height = originalHeight + (endHeight - originalHeight) * fraction;
		float scale = startScale + (endScale - startScale) * fraction;

		// The backdrop fades from transparent at the original position to opaque at full view.
		paint.setAlpha((int) (255 * fraction));
		canvas.drawPaint(paint);
		int saveCount = canvas.save();
		canvas.clipRect(left, top, left + width, top + height);
		canvas.translate(left + width / 2, top + height / 2);
		canvas.scale(scale, scale);
		canvas.translate(-dw / 2f, -dh / 2f);
		// The drawable's bounds are saved and put back so that drawing at intrinsic size leaves
		// ImageView's own layout of it unchanged.
		drawable.copyBounds(bounds);
		drawable.setBounds(0, 0, dw, dh);
		drawable.draw(canvas);
		drawable.setBounds(bounds);
		canvas.restoreToCount(saveCount);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		fraction = (Float) animation.getAnimatedValue();
		invalidate();
		// The end is judged by the animated fraction, not the value, so both directions end on
		// their last frame.
		if (animation.getAnimatedFraction() >= 1f) {
			onTransformEnd();
		}
	}

	private void onTransformEnd() {
		// Read before the reset so the listener learns which transform finished.
		int done = state;
		// 放大结束后按普通ImageView绘制；缩回结束后停在原图位置
		if (state == 1) {
			state = 0;
		}
		if (transformListener != null) {
			transformListener.onAction(done);
		}
	}
}
