/*
 * Describes one bound view for an image loader: its size limits, the URLs it shows by index, its
 * placeholder, default, error and fallback images, its cache mode and its result listener.
 * Implementations apply the loaded drawable through setDrawable.
 */
package cn.lorrenia.android.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * <高级缓存>
 * 功能简述：
 * DisplayOptions：所有ImageView的属性都可以存放在DisplayOptions当中，
 * 另外所有继承自DisplayOptions的子类需要实现getUrl和setDrawable方法。
 */
public interface DisplayOptions {

	/**
	 * 获取所绑定ImageView的宽度。
	 */
	public int getMaxWidth();

	/**
	 * 获取所绑定ImageView的高度。
	 */
	public int getMaxHeight();

	/**
	 * 获取ImageView的url地址，用于对ImageView进行标识。
	 */
	public String getUrl(int position);

	/**
	 * 设置ImageView加载出来的图片。
	 */
	public void setDrawable(View view, Drawable drawable);
	
	/**
	 * The number of URLs this view can show; valid positions for getUrl and getItemUrl are
	 * presumably below it.
	 */
	public int getUrlCount();
	public Drawable getLoadingDrawable(View view);
	public Bitmap getDefaultBitmap();
	public Bitmap getErrorBitmap();
	/**
	 * Receives the ImageCache and Resources so that an implementation can build its drawable from
	 * cached bitmaps.
	 */
	public Drawable getFallbackDrawable(ImageCache imageCache,Resources res);
	
	public Drawable getCachedDrawable(ImageCache imageCache,Resources res);
	public CacheMode getCacheMode();
	//回调接口
	public ResultCallback getListener();
	
	//ListView时使用。
	public String getItemUrl(int position);
}
