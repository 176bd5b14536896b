/*
 * A ListView whose header image grows as the user pulls down from the top. setTopImg stores the
 * image and registers ImgListViewLayoutListener on it. When zoomEnabled is set, onTouchEvent saves
 * the image matrix and the down point, then scales both the image's layout size and its matrix
 * from the vertical drag, capped at 1.5 times originalHeight. On up it sends message 0 to
 * ImgListViewScaleHandler. Every event, apart from the early returns, still reaches ListView's own
 * handling at the end.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ImgListView extends ListView {
	Context context;
	AttributeSet attrs;
	ImageView topImage;
	float originalHeight;
	float originalWidth;
	boolean zoomEnabled = false;
	float pullDistance = 0;

	/**
	 * When true, a down event skips the zoom setup and goes straight to the list.
	 */
	boolean imageLocked = false;
	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	Matrix tempMatrix = new Matrix();
	
	/**
	 * Set to 1 on a down that starts a zoom drag, and back to 0 on up or secondary pointer up.
	 * Moves resize the image only while it is 1.
	 */
	private int touchMode = 0;
	private final int minScale = 1;
	private PointF downPoint = new PointF();
	
	Handler handler = new ImgListViewScaleHandler(this);
	
	public ImgListView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ImgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
		init();
	}

	public ImgListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.attrs = attrs;
		init();
	}
	
	private void init(){}
	
	private  void setupLayoutListener() {
		setVerticalScrollBarEnabled(false);
		topImage.getViewTreeObserver().addOnGlobalLayoutListener(
			new ImgListViewLayoutListener(this));
	}
	
	public void addHeaderView(View view) {
		super.addHeaderView(view);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!zoomEnabled){
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if(imageLocked){
				return super.onTouchEvent(event);
			}
			int[] location = new int[2];
			topImage.getLocationInWindow(location);
			int top = location[1];
			// If the image's top is above the window, no zoom drag starts, so the following moves
			// leave the image alone.
			if(top<0){
				break;
			}
			touchMode = 1;
			savedMatrix.set(topImage.getImageMatrix());
			downPoint.set(event.getX(), event.getY());
			break;
		// Falls through, so a full up both posts the message and clears touchMode. A secondary
		// pointer up only clears it.
		case MotionEvent.ACTION_UP:
			handler.sendEmptyMessage(0);
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				float moveH = event.getX() - downPoint.x;
				float moveV = event.getY() - downPoint.y;
				float scale = 0;
				final double MAX_SCALE = 1.5 * originalHeight;
				// Example: originalHeight 200 gives a cap of 300. A drag with moveV 200 gives 100
				// + 200 = 300, which is not above the cap, so scale is 1.5. With moveV 202 the
				// move is skipped and the last size stays.
				if (moveV / 2 + originalHeight > MAX_SCALE) {
					break;
				}
				imageMatrix.set(savedMatrix);
				scale = (moveV / 2 + originalHeight) / originalHeight;
				// Upward drags (moveV not above 0) leave the image as it is.
				if (moveV > 0) {
					pullDistance = moveV;
					LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
							(int) (originalWidth * scale),
							(int) (originalHeight * scale));
					topImage.setLayoutParams(l);
					// Scaling about the top centre makes the image grow downward and equally to
					// both sides.
					imageMatrix.postScale(scale, scale, originalWidth / 2, 0);
					topImage.setImageMatrix(imageMatrix);
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}
	
	public void setTopImg(ImageView topImage) {
		this.topImage = topImage;
		setupLayoutListener();
	}
}
