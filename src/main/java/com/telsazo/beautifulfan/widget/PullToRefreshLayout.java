/*
 * A RelativeLayout that places its three children itself and moves them together by the current
 * pull offset: head above, content in the middle, foot below. dispatchTouchEvent turns finger
 * motion into pullDownY (positive) or pullUpY (negative), changes state as thresholds are crossed
 * and, on release, starts a refresh or load through the listener. The caller reports the outcome
 * with refreshFinish or loadMoreFinish, after which a PullToRefreshTimer with its
 * PullToRefreshMoveHandler rolls the offset back. onLayout is where an offset becomes visible, so
 * every change to it is followed by requestLayout.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

/**
 * 自定义下拉刷新、上拉加载布局。子视图依次为：头部、内容（实现PullableView）、底部
 * 状态：0 初始，1 释放刷新，2 正在刷新，3 释放加载，4 正在加载，5 完成
 */
public class PullToRefreshLayout extends RelativeLayout{

	/**同级有效**/
	int state = 0;
	private PullToRefreshListener listener;
	/**
	 * lastY is the finger's y at the previous event; each move adds the difference, divided by
	 * ratio, to the active offset.
	 */
	private float downY, lastY;
	/**下拉、上拉的距离**/
	float pullDownY = 0;
	/**
	 * Negative while pulled up, zero otherwise; pullDownY is its positive twin.
	 */
	float pullUpY = 0;
	/**释放刷新、释放加载的距离**/
	float refreshDist = 200;
	/**
	 * Both thresholds are 200 only until the first layout replaces them with the measured head and
	 * foot content heights.
	 */
	float loadMoreDist = 200;
	/**
	 * Drives the roll-back after release: hide starts it and a new ACTION_DOWN stops it.
	 */
	PullToRefreshTimer timer;
	/**回滚速度**/
	float moveSpeed = 8;
	/**
	 * Guards the one-time lookup of children and thresholds in onLayout.
	 */
	private boolean layoutDone = false;
	/**刷新、加载过程中是否触摸**/
	boolean touching = false;
	/**手指滑动距离与下拉距离的比例**/
	private float ratio = 2;
	/**
	 * One animation shared by both arrows: 180 degrees about the centre in 100 ms, held flipped by
	 * fillAfter until clearAnimation.
	 */
	private Animation rotateAnimation;

	private View refreshView;
	View pullDownView;
	private View refreshingView;
	private TextView refreshStateTextView;

	private View loadMoreView;
	View pullUpView;
	private View loadingView;
	private TextView loadStateTextView;

	private View pullableView;
	/**多点触摸时跳过一次移动**/
	private int events;
	/**
	 * Set false when a pull-down is pushed back past zero, so that gesture cannot restart it;
	 * ACTION_DOWN and releasePull allow both again.
	 */
	private boolean canPullDown = true;
	private boolean canPullUp = true;
	/**
	 * Off by default: pulling up never starts until setPullLoadEnable(true).
	 */
	private boolean pullLoadEnable = false;

	public PullToRefreshLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		timer = new PullToRefreshTimer(this, new PullToRefreshMoveHandler(this));
		rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(100);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(new LinearInterpolator());
	}

	public void setOnRefreshListener(PullToRefreshListener listener){
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable){
		pullLoadEnable = enable;
	}

	void hide(){
		timer.startTimer(5);
	}

	/**
	 * 刷新结束
	 * @param result 0：成功，其他：失败
	 */
	public void refreshFinish(int result){
		// Ignored unless a refresh is running, so a late or repeated call changes nothing.
		if(state != 2) return;
		refreshingView.setVisibility(View.GONE);
		refreshStateTextView.setText(result == 0 ? R.string.refresh_succeed : R.string.refresh_fail);
		// shown is true while the head is still pulled open; once it has been pushed away there is
		// nothing to display, and finish goes straight to done.
		finish(result, pullDownY > 0);
	}

	/**
	 * 加载结束
	 * @param result 0：成功，其他：失败
	 */
	public void loadMoreFinish(int result){
		if(state != 4) return;
		loadingView.setVisibility(View.GONE);
		loadStateTextView.setText(result == 0 ? R.string.load_succeed : R.string.load_fail);
		// For loading, the foot is showing while pullUpY is below zero.
		finish(result, pullUpY < 0);
	}

	private void finish(int result, boolean shown){
		if(shown){
			// 结果停留1秒后收起
			if(result == 0){
				new PullToRefreshSuccessHandler(this).sendEmptyMessageDelayed(0, 1000);
			}else{
				new PullToRefreshTimeoutHandler(this).sendEmptyMessageDelayed(0, 1000);
			}
		}else{
			// Nothing is on screen, so the state jumps to done (5) and the roll-back starts at
			// once.
			changeState(5);
			hide();
		}
	}

	/**
	 * Sets state and updates head and foot text and icons to match; 5 and other values only record
	 * the state, leaving the views as they are.
	 */
	void changeState(int to){
		state = to;
		switch(state){
			case 0:
				refreshStateTextView.setText(R.string.pull_to_refresh);
				pullDownView.clearAnimation();
				pullDownView.setVisibility(View.VISIBLE);
				refreshingView.setVisibility(View.GONE);
				loadStateTextView.setText(R.string.pullup_to_load);
				pullUpView.clearAnimation();
				pullUpView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				break;
			case 1:
				refreshStateTextView.setText(R.string.release_to_refresh);
				pullDownView.startAnimation(rotateAnimation);
				break;
			case 2:
				pullDownView.clearAnimation();
				// INVISIBLE rather than GONE keeps the arrow's space in the head while the spinner
				// shows.
				pullDownView.setVisibility(View.INVISIBLE);
				refreshingView.setVisibility(View.VISIBLE);
				refreshStateTextView.setText(R.string.refreshing);
				break;
			case 3:
				loadStateTextView.setText(R.string.release_to_load);
				pullUpView.startAnimation(rotateAnimation);
				break;
			case 4:
				pullUpView.clearAnimation();
				pullUpView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				loadStateTextView.setText(R.string.loading);
				break;
			default:
				break;
		}
	}

	private void releasePull(){
		canPullDown = true;
		canPullUp = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// The middle child must implement PullableView, or this cast throws on the first touch
		// event.
		PullableView pullable = (PullableView) pullableView;
		switch(ev.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				lastY = downY;
				// A new touch halts any roll-back in progress, so the finger takes over at the
				// current offset.
				timer.stopTimer();
				events = 0;
				releasePull();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				// A second finger going down or up makes the next move be skipped, so the jump
				// between pointers' y values is not taken as a pull.
				events = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if(events == 0){
					// A pull-down continues while already open, or starts when the content is
					// ready at its top, this gesture has not blocked it and no load is running.
					if(pullDownY > 0 || (pullable.isReadyForPullDown() && canPullDown && state != 4)){
						// 下拉
						pullDownY = pullDownY + (ev.getY() - lastY) / ratio;
						// Pushed back past closed: clamp at zero, block pull-down for the rest of
						// this gesture and let pull-up take over.
						if(pullDownY < 0){
							pullDownY = 0;
							canPullDown = false;
							canPullUp = true;
						}
						// Never farther than the layout's own height.
						if(pullDownY > getMeasuredHeight()) pullDownY = getMeasuredHeight();
						// Dragging during a refresh is recorded in touching.
						if(state == 2) touching = true;
					}else if(pullUpY < 0 || (pullLoadEnable && pullable.isReadyForPullUp() && canPullUp && state != 2)){
						// 上拉
						pullUpY = pullUpY + (ev.getY() - lastY) / ratio;
						if(pullUpY > 0){
							pullUpY = 0;
							canPullDown = true;
							canPullUp = false;
						}
						// Like pull-down, capped at the layout's height, and dragging during a
						// load is recorded.
						if(pullUpY < -getMeasuredHeight()) pullUpY = -getMeasuredHeight();
						if(state == 4) touching = true;
					}else{
						// Neither pull applies, so both directions are allowed again on the next
						// move.
						releasePull();
					}
				}else{
					// The skipped move only clears the flag; lastY still updates below, so the
					// next move measures from here.
					events = 0;
				}
				// The new ratio applies from the next move: with height 1000 and no pull it is 2,
				// and at 500 px pulled it is 2 + 2·tan(π/4) = 4, so a 40 px finger move adds 10
				// px.
				lastY = ev.getY();
				// 拉得越远越难拉
				ratio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullDownY + Math.abs(pullUpY))));
				if(pullDownY > 0 || pullUpY < 0) requestLayout();
				if(pullDownY > 0){
					// Dropping back to refreshDist or less from release-to-refresh, or dragging a
					// finished head, returns to pull-to-refresh; reaching refreshDist from state 0
					// arms release-to-refresh.
					if(pullDownY <= refreshDist && (state == 1 || state == 5)) changeState(0);
					if(pullDownY >= refreshDist && state == 0) changeState(1);
				}else if(pullUpY < 0){
					if(-pullUpY <= loadMoreDist && (state == 3 || state == 5)) changeState(0);
					if(-pullUpY >= loadMoreDist && state == 0) changeState(3);
				}
				// 已在拉动时，不让内容视图响应点击、长按
				if(pullDownY + Math.abs(pullUpY) > 8){
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only a release beyond a threshold clears touching.
				if(pullDownY > refreshDist || -pullUpY > loadMoreDist) touching = false;
				// Releasing while armed starts the work: state 1 becomes refreshing and calls
				// onRefresh, state 3 becomes loading and calls onLoadMore; with no listener the
				// state still changes.
				if(state == 1){
					changeState(2);
					if(listener != null) listener.onRefresh(this);
				}else if(state == 3){
					changeState(4);
					if(listener != null) listener.onLoadMore(this);
				}
				// Every release starts the roll-back timer, whether or not work was started.
				hide();
				break;
			default:
				break;
		}
		// Children still get every event, as a cancel while pulling, and returning true keeps this
		// layout receiving the rest of the gesture.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b){
		// Children are looked up only on the first layout, so the order head, content, foot is
		// required and later child changes are not seen.
		if(!layoutDone){
			refreshView = getChildAt(0);
			pullableView = getChildAt(1);
			loadMoreView = getChildAt(2);
			pullDownView = refreshView.findViewById(R.id.pull_icon);
			refreshingView = refreshView.findViewById(R.id.refreshing_icon);
			refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
			pullUpView = loadMoreView.findViewById(R.id.pullup_icon);
			loadingView = loadMoreView.findViewById(R.id.loading_icon);
			loadStateTextView = (TextView) loadMoreView.findViewById(R.id.loadstate_tv);
			// 头部、底部可以占满整个布局，距离取其中第一个子视图（可见内容）的高度
			refreshDist = ((ViewGroup) refreshView).getChildAt(0).getMeasuredHeight();
			loadMoreDist = ((ViewGroup) loadMoreView).getChildAt(0).getMeasuredHeight();
			layoutDone = true;
		}
		// All three children move by one offset: pulled down 150 puts the head's bottom and the
		// content's top at y 150, and a negative offset lifts the content to reveal the foot.
		int offset = (int) (pullDownY + pullUpY);
		// The head lies above the top edge and shows only while the offset is positive.
		refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
		pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + pullableView.getMeasuredHeight());
		loadMoreView.layout(0, offset + pullableView.getMeasuredHeight(), loadMoreView.getMeasuredWidth(),
				offset + pullableView.getMeasuredHeight() + loadMoreView.getMeasuredHeight());
	}

}
