/*
 * A ScrollView that, when pulled down past its top, drags a header view and its first child
 * downward and animates both back on release. onInterceptTouchEvent records the down y and the
 * header's resting top and bottom. onTouchEvent passes moves to onPull, which picks the pull
 * direction and, for a downward overscroll, lays out the content at 0.35 of the drag and the
 * header at half of that. On up or cancel, rollBack animates both back and may notify the
 * OnScrollFinishListener. setHeader must be called before the first touch, because every down
 * reads the header.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.telsazo.beautifulfan.R;

public class PullScrollView extends ScrollView{
	private int headerTop, headerBottom;
	private int currentTop, currentBottom;
	private View header;
	private View content;
	private int topPadding;
	private int bottomPadding;
	private float downY;
	/**
	 * The content's resting bounds, captured on the first moving step of a pull and emptied by
	 * rollBack. Empty means no pull has moved anything.
	 */
	private Rect contentRect = new Rect();
	// 是否消费触摸事件
	private boolean isOverScrolled = false;
	float pullOffset;
	/**
	 * Set in the DOWN state once the drag reaches the scroll offset. It enables moving the header
	 * and content, and the roll-back on release.
	 */
	private boolean canRollBack = false;
	/**
	 * Set by onScrollChanged at scroll 0. onPull then resets downY once, so the pull is measured
	 * from where the top was reached.
	 */
	private boolean atTop = false;
	
	private PullState pullState = PullState.NORMAL;
	private OnScrollFinishListener turnListener;
	
	public PullScrollView(Context context) {
		super(context);
		initAttrs(context, null);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(context, attrs);
	}

	public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
	}
	
	/**
	 * 松开后把头部和内容以动画复位
	 */
	private void rollBack() {
		System.out.println("rollBackAnimation--");
		TranslateAnimation headerAnimation = new TranslateAnimation(0, 0, 
				Math.abs(headerTop - currentTop), 0);
		headerAnimation.setDuration(200);
		header.startAnimation(headerAnimation);
		// 设置headerview回去的终点，处理动画时View便要复位
		header.layout(header.getLeft(), headerTop, header.getRight(), 
				headerBottom);
		TranslateAnimation contentAnimation = new TranslateAnimation(0, 0, pullOffset, 0);
		contentAnimation.setDuration(200);
		content.startAnimation(contentAnimation);
		content.layout(contentRect.left, contentRect.top, contentRect.right, 
				contentRect.bottom);
		contentRect.setEmpty();
		// 头部下拉超过50时回调监听
		if (currentTop > headerTop + 50) {
			if (turnListener != null) {
				turnListener.onScrollFinished();
			}
		}
	}
	
	/**
	 * 关闭越界滚动并读取自定义属性
	 */
	private void initAttrs(Context context, AttributeSet attr){
		setOverScrollMode(OVER_SCROLL_NEVER);
		if (attr != null) {
			TypedArray t = context.obtainStyledAttributes(attr,
					R.styleable.PullScrollView);
			if (t != null) {
				// A missing attribute gives -1, which moves the content limit 1px below the header.
				this.topPadding = (int) t.getDimension(R.styleable.PullScrollView_headerTopPadding, -1);
				// bottomPadding is subtracted from the header's current bottom to give the lowest
				// top the content may be laid out at.
				this.bottomPadding = (int) t.getDimension(R.styleable.PullScrollView_contentBottomLimit, -1);
				t.recycle();
			}
		}
	}
	
	private void handleTouch(MotionEvent event){
		// The action is not masked, so secondary pointer actions match none of these cases.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (shouldRollBack()) {
				rollBack();
			}
			// The state returns to NORMAL only when the view is released at the top. Otherwise
			// onPull resets it on the next move at scroll 0.
			if (getScrollY() == 0) {
				pullState = PullState.NORMAL;
			}
			canRollBack = false;
			isOverScrolled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			onPull(event);
			break;
		}
	}
	
	private void onPull(MotionEvent event){
		if (getScrollY() == 0) {
			// 当滑到顶部时
			pullState = PullState.NORMAL;
			if (atTop) {
				atTop = false;
				downY = event.getY();
			}
		}

		float offsetY = event.getY() - downY;
		// The direction is chosen only from NORMAL. Away from scroll 0 it keeps the last
		// direction, while at scroll 0 it is chosen again on every move.
		if (offsetY < 0 && pullState == PullState.NORMAL) {
			pullState = PullState.UP;
		} else if (offsetY > 0 && pullState == PullState.NORMAL) {
			pullState = PullState.DOWN;
		}

		if (pullState == PullState.UP
				) {
			offsetY = offsetY < 0 ? offsetY : 0;
			canRollBack = false;
			isOverScrolled = false;
		} else if (pullState == PullState.DOWN) {
			// In DOWN, overscroll starts once the finger has moved down at least as far as the
			// view is scrolled. At scroll 0, any downward drag qualifies.
			if (getScrollY() <= offsetY) {
				isOverScrolled = true;
				canRollBack = true;
			}
			offsetY = offsetY < 0 ? 0 : offsetY;
		}

		if (canRollBack) {
			if (contentRect.isEmpty()) {
				contentRect.set(content.getLeft(), content.getTop(),
						content.getRight(), content.getBottom());
			}
			float scale = 0.5F;
			float percent = 0.35F;
			// Example: a 200 px drag gives pullOffset 70 and a header shift of 35, so the content
			// moves twice as far as the header.
			float topOffset = scale * offsetY * percent;
			currentTop = (int) (headerTop + topOffset);
			currentBottom = (int) (headerBottom + topOffset);

			pullOffset = offsetY * percent;
			int limit = currentBottom - bottomPadding;
			int top = (int) (contentRect.top + pullOffset);
			int bottom = (int) (contentRect.bottom + pullOffset);
			// Header and content move only while the content top stays at or above limit. Beyond
			// that, both keep their last position.
			if (top <= limit) {
				content.layout(contentRect.left, top, contentRect.right, 
						bottom);
				header.layout(header.getLeft(), currentTop, header.getRight(), 
						currentBottom);
			}
		}
	}
	
	/**
	 * 可返回拉回位置
	 */
	private boolean shouldRollBack(){
		return !contentRect.isEmpty() && canRollBack;
	}
	
	@Override
	protected void onFinishInflate() {
		// The first child becomes the content. With no children, onTouchEvent skips the pull
		// handling entirely.
		if (getChildCount() > 0) {
			content = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			headerTop = header.getTop();
			headerBottom = header.getBottom();
			currentTop = headerTop;
			currentBottom = headerBottom;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (getScrollY() == 0) {
			atTop = true;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (content!=null) {
			handleTouch(event);
		}
		// During an overscroll the event is consumed here, and ScrollView never sees it.
		return isOverScrolled || super.onTouchEvent(event);
	}
	
	public void setHeader(View header) {
		this.header = header;
	}
	
	public void setOnTurnListener(OnScrollFinishListener turnListener) {
		this.turnListener = turnListener;
	}
}
