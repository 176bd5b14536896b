package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定速度Scroller
 * */
public class FixedSpeedScroller extends Scroller{
	
	/**滑动时间（固定）**/
	private int duration = 1000;
	
	/**
	 * Every scroll takes 1000 ms, whatever its distance or requested duration.
	 */
	public FixedSpeedScroller(Context context){
		super(context);
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration){
		/*
		 * Ignore received duration, as we want to force
		 * our own duration 。
		 */
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
	
	/**
	 * The overload without a duration is forced too. Otherwise Scroller's default duration would
	 * apply.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy){
		/*
		 * ignore received duration, as we want to force
		 * our own constant duration
		 */
		super.startScroll(startX, startY, dx, dy, duration);
	}

}
