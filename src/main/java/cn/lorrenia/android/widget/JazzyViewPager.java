/*
 * Records which page object belongs to each position through putItemView. Later it finds the child
 * view showing that object by asking the adapter's isViewFromObject about each current child.
 * Nothing removes entries, so a position keeps its last object until it is overwritten.
 */
package cn.lorrenia.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that remembers the page object of each position, so the page view can be found again.
 */
public class JazzyViewPager extends ViewPager {
	private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void putItemView(Object obj, int position) {
		objects.put(position, obj);
	}

	/**
	 * The child view of the object set for position, or null.
	 */
	public View getItemView(int position) {
		// Null when nothing was put for that position, or when no adapter is set.
		Object obj = objects.get(position);
		PagerAdapter adapter = getAdapter();
		if (obj == null || adapter == null) {
			return null;
		}
		// Only children currently attached are searched; if no child matches, null is returned.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (adapter.isViewFromObject(child, obj)) {
				return child;
			}
		}
		return null;
	}
}
