/*
 * A JazzyViewPager that takes every touch event from its pages, keeps its parent from intercepting
 * during down and move, and turns a tap into an OnSingleTouchListener callback. onTouchEvent
 * records the down point and the current point. An up at exactly the down coordinates calls
 * dispatchSingleTouch in place of the pager's own handling, and every other event goes to the
 * superclass.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.lorrenia.android.widget.JazzyViewPager;

/**
 *  拦截全部触摸事件，禁止父控件抢夺滑动，并把单击交给监听器
 */
public class ChildViewPager extends JazzyViewPager {
	OnSingleTouchListener listener;
	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildViewPager(Context context) {
		super(context);
	}
	
	/**
	 * Does nothing when no listener has been set.
	 */
	public void dispatchSingleTouch(){
		if(listener!=null){
			listener.onAction();
		}
	}

	/**
	 * Returning true sends every event to this view's onTouchEvent, so views inside the pages
	 * never receive touches directly.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	public boolean onTouchEvent(MotionEvent event){ 
		currentPoint.x = event.getX();
		currentPoint.y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {   
			downPoint.x = event.getX();
			downPoint.y = event.getY();
        	//当滑动事件出现于触发该控件的手势中,禁止父控件抢夺该事件。
            getParent().requestDisallowInterceptTouchEvent(true);  
        }  
		boolean handled =true;
		if(event.getAction() ==MotionEvent.ACTION_MOVE){
        	getParent().requestDisallowInterceptTouchEvent(true);  
		}
		// A tap needs the up point to equal the down point exactly in float coordinates, so any
		// movement sends the up to the pager. For a tap, handled stays true and the superclass
		// never sees that up.
		if(event.getAction() ==MotionEvent.ACTION_UP&&downPoint.x==currentPoint.x&&downPoint.y==currentPoint.y){
			dispatchSingleTouch();
		}
		else{
			handled = super.onTouchEvent(event);	
		}
		return handled;
    } 
	
	public void setOnSingleTouchListener(OnSingleTouchListener listener){
		this.listener = listener;
	}
}
