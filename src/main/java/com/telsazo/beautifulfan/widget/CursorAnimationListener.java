/*
 * Finishes a cursor slide for SwitchView. When the translate animation ends, it writes the
 * cursor's resting bounds back into the view's shared fields and asks the view's handler to lay
 * the cursor out there. It flips the checked state only when the slide actually changed it.
 */
package com.telsazo.beautifulfan.widget;

import android.view.animation.Animation;

/**
 * 滑动游标动画监听类
 * @see SwitchView
 */
class CursorAnimationListener implements Animation.AnimationListener{
	
	final SwitchView switchView;
	/**游标移动的偏移量**/
	private final int offset;
	
	CursorAnimationListener(SwitchView switchView, int offset){
		this.switchView = switchView;
		this.offset = offset;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Direction 1 pins the cursor against the right edge, inset by margin; otherwise the
		// cursor moves left by the same offset the animation used.
		if(switchView.direction == 1){
			switchView.cursorRight = switchView.containerRight - switchView.margin;
			switchView.cursorLeft = switchView.cursorRight - switchView.cursorView.getWidth();
		}else{
			switchView.cursorLeft = switchView.cursorLeft - offset;
			switchView.cursorRight = switchView.cursorLeft + switchView.cursorView.getWidth();
		}
		// Message 100 lays the cursor out at its new bounds after 10 ms, because a
		// TranslateAnimation moves only the drawing and not the layout.
		switchView.handler.sendEmptyMessageDelayed(100, 10);
		// animating is false when the cursor settled on the side it was already on, so no change
		// is reported.
		if(switchView.animating){
			switchView.checked = !switchView.checked;
            if(switchView.listener != null){
            	switchView.listener.onCheckedChanged(switchView.checked);
            }
            switchView.onStateChanged();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
