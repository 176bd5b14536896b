/*
 * Springs ImgListView's top image back after a pull. Each message 0 scales the image by the
 * remaining pull distance, roughly halves that distance and reposts itself every 20 ms. Once the
 * distance reaches zero or below, it restores the original size and matrix.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class ImgListViewScaleHandler extends Handler{
	
	final ImgListView listView;
	
	ImgListViewScaleHandler(ImgListView listView){
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://逐步缩小顶部图片，直到恢复原始大小
			// Scale grows with half the pull: a height of 300 with a pull of 60 gives (300 + 30) /
			// 300 = 1.1.
			float scale = ((listView.originalHeight + listView.pullDistance / 2) / listView.originalHeight);
			if (listView.pullDistance > 0) {
				// Stays true for as long as the spring-back runs.
				listView.imageLocked = true;
				listView.imageMatrix.set(listView.savedMatrix);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						(int) (listView.originalWidth * scale),
						(int) (listView.originalHeight * scale));
				listView.topImage.setLayoutParams(params);
				
				listView.imageMatrix.postScale(scale, scale, listView.originalWidth / 2,0);
				listView.topImage.setImageMatrix(listView.imageMatrix);
				// Halving and then subtracting one shrinks the pull fast, so it falls to zero or
				// below within a few steps; for example, 60 becomes 29.
				listView.pullDistance = listView.pullDistance / 2 - 1;
				listView.handler.sendEmptyMessageDelayed(0, 20);
			} else {
				// Snaps back exactly to the original size and tempMatrix, then unlocks the image.
				listView.pullDistance = 0;
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						(int) listView.originalWidth,
						(int) listView.originalHeight);
				listView.topImage.setLayoutParams(params2);
				listView.imageMatrix.set(listView.tempMatrix);
				listView.topImage.setImageMatrix(listView.imageMatrix);
				listView.imageLocked = false;
			}
			break;
		}
		super.handleMessage(msg);
	}
	
}
