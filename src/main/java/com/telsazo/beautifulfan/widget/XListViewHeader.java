/*
 * Pull-to-refresh header whose visible height the list controls. Its content starts at height 0
 * inside this layout and grows through setVisiableHeight. setState moves it among normal, ready
 * and loading: the arrow turns up on entering ready and back down on returning to normal, and
 * loading swaps the arrow for a progress bar. Each change among states 0, 1 and 2 sets the hint
 * text, and repeating the current state does nothing.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

/**
 * 下拉刷新头部视图
 * */
public class XListViewHeader extends LinearLayout{
	
	private LinearLayout headerContainer;//下拉刷新头部容器视图
	private ImageView arrowView;         //下拉刷新头部箭头显示
	private ProgressBar progressBar;     //下拉刷新头部“加载进度条
	private TextView hintView;           //下拉刷新头部提示文字
	
	private int state = 0;               //当前视图所处的状态标识：0 正常，1 准备就绪，2 加载中
	private final int rotationDegrees = 180;//旋转角度

	private Animation rotateUp;			//箭头向上转动
	private Animation rotateDown;		//箭头向下转动

	public XListViewHeader(Context context){
		super(context);
		initView(context);
	}

	/**
	 * 初始化下拉刷新头部各个子视图，及旋转动画
	 * */
	private void initView(Context context){
		//初始情况（没有显示）的时候为0
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(headerContainer, lp);
		// Bottom gravity keeps the content against the header's bottom edge.
		setGravity(Gravity.BOTTOM);//设置重力
		
		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		
		// Both rotations turn about the arrow's center, and fill-after keeps the arrow where the
		// last rotation ended.
		rotateUp = new RotateAnimation(0, -rotationDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setDuration(180);
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-rotationDegrees, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setDuration(180);
		rotateDown.setFillAfter(true);
	}

	/**
	 * Returns the content's laid-out height, which only reflects setVisiableHeight after the next
	 * layout pass.
	 */
	public int getVisiableHeight(){
		return headerContainer.getHeight();
	}
	
	/**
	 * 根据当前状态，设置改变头部视图中各元素的状态
	 * @param state 头部视图状态
	 * */
	public void setState(int state){
		// A repeated state returns early, so animations are not restarted.
		if(state == this.state) return;
		
		// State 2 swaps the arrow for the progress bar; every other state shows the arrow again.
		if(state == 2){//显示“正在加载”状态——icon隐藏，圆形旋转进度条显示，文字显示正在加载...
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}else{//显示icon、隐藏圆形旋转进度条
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		// For example, going from 1 to 0 plays rotateDown, while going from 2 to 0 only clears the
		// arrow's animation.
		switch (state){
			case 0:
				//当前状态为“准备就绪”，说明箭头向上旋转了，需要将箭头向下旋转至初始状态
				if(this.state == 1){
					arrowView.startAnimation(rotateDown);
				}
				//从加载中状态恢复时，清除箭头动画
				if(this.state == 2){
					arrowView.clearAnimation();
				}
				hintView.setText(R.string.xlistview_header_hint_normal);
				break;
			case 1:
				//当前状态不是准备就绪状态，说明当前箭头是向下的
				if(this.state != 1){
					//清除箭头向下的动画，然后开始箭头向上的动画
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUp);
					hintView.setText(R.string.xlistview_header_hint_ready);
				}
				break;
			case 2:
				hintView.setText(R.string.xlistview_header_hint_loading);
				break;
			default: break;
		}
		
		// Stored last, because the cases above compare against the previous state.
		this.state = state;
	}

	/**
	 * 改变头部视图的高度（可见高度）
	 * @param height 头部视图的可见高度
	 * */
	public void setVisiableHeight(int height){
		// Negative heights become 0, which hides the content entirely.
		if(height < 0) height = 0;
		
		LayoutParams layoutParams = (LayoutParams) headerContainer.getLayoutParams();
		layoutParams.height = height;
		headerContainer.setLayoutParams(layoutParams);
	}

}
