/*
 * In-memory LRU of bitmaps whose capacity is counted in bytes, because sizeOf returns
 * getBitmapSize; the size passed by ImageCache is therefore a byte budget.
 */
package cn.lorrenia.android.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class MemoryLruCache extends LruCache<String, Bitmap>{
	final ImageCache cache;
	
	MemoryLruCache(ImageCache imageCache, int size) {
        super(size);
        cache = imageCache;
    } 

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {  
        // 重写此方法来衡量每张图片的大小，默认返回图片数量。  
        return ImageCache.getBitmapSize(bitmap);  
    }
}
