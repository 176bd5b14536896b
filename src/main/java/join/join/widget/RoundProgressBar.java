/*
 * Circular progress view: a grey ring, a blue round-capped arc starting at the top, and the value
 * as text in the middle. Progress and maximum are guarded by the object's lock, so the setters may
 * run on any thread and redraw through postInvalidate. The completion flag lets the callback fire
 * once until setIfCallBack(false) allows it again.
 */
package join.join.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画进度弧，中间显示进度值。
 * setProgress可在后台线程调用；进度首次达到最大值时回调一次ActionCallback，setIfCallBack(false)重新允许回调
 */
public class RoundProgressBar extends View {

	private float maxProgress = 100;
	private float progress;
	/**是否已回调过**/
	private boolean ifCallBack;
	private ActionCallback completeCallback;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float ringWidth;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// The ring stroke is 6 dp, converted to pixels with the display density.
		ringWidth = 6 * density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ringWidth);
		ringPaint.setColor(0xFFDDDDDD);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(ringWidth);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(0xFF3FB5E8);
		textPaint.setColor(0xFF3FB5E8);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(24 * density);
	}

	public void setCompleteCallback(ActionCallback callback) {
		completeCallback = callback;
	}

	public synchronized void setMaxProgress(float max) {
		maxProgress = max;
		postInvalidate();
	}

	/**
	 * 可在任意线程调用；达到最大值时在调用线程上回调
	 */
	public void setProgress(float progress) {
		boolean complete;
		synchronized (this) {
			this.progress = progress;
			// Decided under the lock, so two threads reaching the maximum together fire only once;
			// a maximum of 0 or less never completes.
			complete = !ifCallBack && maxProgress > 0 && progress >= maxProgress;
			if (complete) {
				ifCallBack = true;
			}
		}
		postInvalidate();
		// The callback runs outside the lock, on the caller's thread.
		if (complete && completeCallback != null) {
			completeCallback.onComplete();
		}
	}

	public synchronized void setIfCallBack(boolean ifCallBack) {
		this.ifCallBack = ifCallBack;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float p, max;
		synchronized (this) {
			p = progress;
			max = maxProgress;
		}
		float size = Math.min(getWidth(), getHeight());
		// Inset by half the stroke so the ring, stroked on its centre line, stays inside the
		// square. Example: a 200x300 view with a 12 px stroke gives a square of 200, left 6, top
		// 56 and an oval 188 across.
		float left = (getWidth() - size) / 2 + ringWidth / 2;
		float top = (getHeight() - size) / 2 + ringWidth / 2;
		oval.set(left, top, left + size - ringWidth, top + size - ringWidth);
		canvas.drawOval(oval, ringPaint);
		// Clamped to a full circle: progress 150 of 100 draws 360 degrees, while the text still
		// shows the raw 150.0%.
		float sweep = max > 0 ? 360 * Math.min(p, max) / max : 0;
		canvas.drawArc(oval, -90, sweep, false, progressPaint);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moving the baseline by half of ascent plus descent centres the text vertically.
		canvas.drawText(String.format("%.1f%%", p), getWidth() / 2f,
				getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
	}
}
