package com.telsazo.beautifulfan.widget;

import android.view.ViewTreeObserver;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener}是用于检测视图树中全局可见性的各个方面变化的回调接口
 * 布局变化，可视性变化，触模模式变化等。
 * 
 * */
class ImgListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	final ImgListView listView;
	
	ImgListViewLayoutListener(ImgListView listView){
		this.listView = listView;
	}

	/**
	 * Runs once after the first layout. Zoom stays off until then, because originalHeight, which
	 * the scale handler divides by, is unset.
	 */
	@Override
	public void onGlobalLayout() {
		// Remove the global on layout listener.
		listView.topImage.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		// Retrieve the image original size.
		listView.originalWidth = listView.topImage.getWidth();
		listView.originalHeight = listView.topImage.getHeight();
		// Fix the image height in its layout params.
		listView.topImage.getLayoutParams().height = (int) listView.originalHeight;
		// Now the scaling is enabled.
		listView.zoomEnabled = true;
	}

}
