/*
 * A sliding on/off switch: a cursor image inside a container that the user can tap or drag. A tap
 * calls animateSwitch with the opposite state. A drag is tracked by CursorTouchListener, and on
 * release settleCursor picks a side from the cursor's center. startCursorAnimation slides the
 * cursor to that side; CursorAnimationListener then stores its final bounds, has SwitchViewHandler
 * lay it out and flips checked only if animating was set. Bound fields are package-visible because
 * those helpers read and write them directly, and onLayout refreshes them.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.R;

public class SwitchView extends LinearLayout implements View.OnClickListener{
	
	private Context context;
	
	/**滑动游标**/
	ImageView cursorView;
	/**实际滑动显示范围（容器）**/
	private RelativeLayout containerView;
	/**
	 * Current on/off state, flipped by the animation listener or set by setChecked.
	 */
	boolean checked = false;
	/**
	 * True when the running slide will change checked; the animation listener reads it when the
	 * slide ends.
	 */
	boolean animating = false;
	/**容器与滑动游标之间的间距**/
	int margin = 1;
	/**滑动游标移动的方向,1:默认向右开启，2：向左关闭**/
	int direction = 1;
	
	/**容器左边位置**/
	int containerLeft;
	/**容器右边位置**/
	int containerRight;
	
	/**
	 * Cursor bounds relative to its parent, shared with the touch and animation listeners and
	 * applied by the handler.
	 */
	int cursorLeft;
	int cursorTop;
	int cursorRight;
	int cursorBottom;
	
	private Animation animation;
	
	Handler handler = new SwitchViewHandler(this);
	OnCheckedChangeListener listener;
	
	public SwitchView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	/**
	 * 初始化视图及监听
	 */
	private void initView(){
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.switch_view, this);
		// inflate attached the layout to this view and returned this, so clicks land on the switch
		// itself, which onClick checks for.
		view.setOnClickListener(this);
		
		containerView = (RelativeLayout)view.findViewById(R.id.sv_container);
		onStateChanged();
		
		cursorView = (ImageView)view.findViewById(R.id.iv_switch_cursor);
		cursorView.setClickable(false);
		
		cursorView.setOnTouchListener(new CursorTouchListener(this));
	}
	
	private void animateSwitch(boolean isChecked){
		// animating records whether the slide changes the state; a slide back to the same side
		// only lays the cursor out again.
		if(checked != isChecked){
			animating = true; 
		}else{
			animating = false;
		}
		
		if(isChecked){
			direction = 1;
		}else{
			direction = 2;
		}
		startCursorAnimation();
	}
	
	final void settleCursor(){
		// Compares the cursor center with half the container width: for a container spanning 0 to
		// 100, a cursor at 30..70 has center 50 and turns off, while 31..71 turns on.
		float halfContainerWidth = (float)((containerRight - containerLeft) / 2.0);
		float currentCenterX = cursorLeft + (float)((cursorRight - cursorLeft) / 2.0);
		if(currentCenterX <= halfContainerWidth){//needs turn off
			animateSwitch(false);
		}else{//needs turn on
			animateSwitch(true);
		}
	}
	
	/**
	 * 根据游标滑动方向设置游标动画
	 */
	private void startCursorAnimation(){
		animation = null;
		int offset = 0;
		if(direction == 1){
			// Distance left to the right stop: containerRight 100, margin 1 and cursorRight 60
			// give 39.
			offset = containerRight - margin - cursorRight;
			animation = new TranslateAnimation(0, offset, 0, 0);
		}else{
			// Distance to the left stop, applied negated here; the listener later subtracts the
			// same offset.
			offset = cursorLeft - containerLeft - margin;
			animation = new TranslateAnimation(0, -offset, 0, 0);
		}
		// A 100 ms linear slide; the listener receives offset so it can compute the end bounds for
		// direction 2.
		animation.setDuration(100);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new CursorAnimationListener(this, offset));
		cursorView.startAnimation(animation);
	}
	
	/**状态改变时调用**/
	final void onStateChanged(){};

	@Override
	public void onClick(View v) {
		// Only clicks on the switch itself toggle it.
		if(v == this){
			animateSwitch(!checked);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reads positions again after every layout so drags and animations start from where the
		// views actually are.
		containerLeft = containerView.getLeft();
		containerRight = containerView.getRight();
		cursorLeft = cursorView.getLeft();
		cursorTop = cursorView.getTop();
		cursorRight = cursorView.getRight();
		cursorBottom = cursorView.getBottom();
	};
	
	public void setChecked(boolean isChecked){
		System.out.println("this.isChecked=" + checked + ";isChecked=" + isChecked);
		// checked is updated before the slide, so animateSwitch sees no change and sets animating
		// to false; the animation's end will not flip it again.
		if(this.checked != isChecked){
			this.checked = isChecked;
			animateSwitch(isChecked);
		}
		// The listener is called on every call, even when the state did not change.
		if(listener != null){
			listener.onCheckedChanged(isChecked);
		}
	}
	
	public void setContainerBg(int resId){
		containerView.setBackgroundResource(resId);
	}
	
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
		this.listener = listener;
	}

}
