/*
 * Lets the user drag SwitchView's cursor sideways. On down it records the finger position and the
 * cursor's bounds. On each move it shifts the cursor by the finger's change, clamped inside the
 * container's margins. On up it hands over to settleCursor, which snaps the cursor to one side.
 */
package com.telsazo.beautifulfan.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动游标touch监听类
 * @see SwitchView
 */
class CursorTouchListener implements View.OnTouchListener{
	
	final SwitchView switchView;
	/**
	 * Raw screen X of the last handled event, so each move applies only the change since then.
	 */
	int downX;
	
	CursorTouchListener(SwitchView switchView){
		this.switchView = switchView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		/** 手指第一次碰到屏幕时会执行的事件 **/
			case MotionEvent.ACTION_DOWN:{
				downX = (int) event.getRawX();
				switchView.cursorLeft = v.getLeft();
				switchView.cursorTop = v.getTop();
				switchView.cursorRight = v.getRight();
				switchView.cursorBottom = v.getBottom();
			}
			break;
			
			/** 手指在屏幕上滑动时会执行的事件 **/
			case MotionEvent.ACTION_MOVE:{
				int upX = (int) event.getRawX();
				// For example, a finger moving from 200 to 215 shifts the cursor 15 px to the
				// right.
				int scrollX = upX - downX;
				switchView.cursorLeft = v.getLeft() + scrollX;
				switchView.cursorRight = v.getRight() + scrollX;
				// Clamps both sides so the cursor stays margin pixels inside the container while
				// keeping its width.
				if(switchView.cursorLeft <= switchView.containerLeft + switchView.margin){
					switchView.cursorLeft = switchView.containerLeft + switchView.margin;
					switchView.cursorRight = switchView.cursorLeft + v.getWidth();
				}
				if(switchView.cursorRight >= switchView.containerRight - switchView.margin){
					switchView.cursorRight = switchView.containerRight - switchView.margin;
					switchView.cursorLeft = switchView.cursorRight - v.getWidth();
				}
				/**改变游标位置**/
				v.layout(switchView.cursorLeft, switchView.cursorTop, switchView.cursorRight, switchView.cursorBottom); 
				// Resets the reference point so the next move is measured from here.
				downX = (int) event.getRawX();
			}
			break;
			
			/** 手指在屏幕上抬起时会执行的事件 **/
			case MotionEvent.ACTION_UP:{
				switchView.settleCursor();//游标动画
			}
			break;
			
			default: break;
		}
		// Returning true consumes the whole gesture, so move and up events keep arriving.
		return true;
	}
	
}
