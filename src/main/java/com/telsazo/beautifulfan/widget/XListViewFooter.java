/*
 * Footer for a load-more list. It wraps the inflated footer layout and lets the list hide or show
 * its content and read or set the content's bottom margin. setState switches the hint text and
 * progress bar among ready, loading and normal.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

public class XListViewFooter extends LinearLayout
{

	private Context			context;
	private View			contentView;
	private View			progressBar;	//加载进度条
	private TextView		hintView;	//提示文字


	public XListViewFooter(Context context){
		super(context);
		initView(context);
	}

	private void initView(Context context){
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// Layout params are set after addView because the view was inflated without a parent; they
		// make it fill the width.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Height 0 collapses the content while the footer itself stays in the list; showContent undoes
	 * it.
	 */
	public void hideContent(){
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	public void showContent(){
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * Reads the margin that setBottomMargin last applied to the content.
	 */
	public int getBottomMargin(){
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * Negative values are ignored and leave the margin as it was.
	 */
	public void setBottomMargin(int height){
		if(height >= 0){
			LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
			lp.bottomMargin = height;
			contentView.setLayoutParams(lp);
		}
	}

	/**
	 * @param state 1：准备就绪，2：加载中，其他：正常
	 */
	public void setState(int state){
		// Everything is hidden first, and then the chosen state shows only its own element; for
		// example, state 2 shows just the progress bar.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		// Any value other than 1 or 2, including 0, falls through to the normal hint.
		if(state == 1){
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		}else if(state == 2){
			progressBar.setVisibility(View.VISIBLE);
		}else{
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

}
