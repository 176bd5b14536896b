/*
 * Shows one tab page at a time inside a container view, using the support FragmentManager of the
 * activity that owns it. switchTo finds the page by a tag built from its tab id, or creates it
 * through BaseFragment.create. It then hides the page that was shown and either shows the new one
 * or adds it to the container. current and currentIndex remember the last page switched to, and
 * the index sets which way the slide animation runs.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.circle.BaseFragment;
import com.telsazo.beautifulfan.share.Logger;

public class FragmentSwitcher {
	public Context context;
	public FragmentActivity activity;
	public ViewGroup container;
	/**
	 * Null until the first switchTo; that case adds the page without hiding anything.
	 */
	private FragmentNavItem current;
	/**
	 * Starts at 0, so the first animated switch to any positive index slides as if moving right.
	 */
	private int currentIndex;
	public int containerId;
	public int type;
	public FragmentManager fragmentManager;

	public FragmentSwitcher(Context context, ViewGroup parent, int type) {
		this.context = context;
		this.activity = ((FragmentActivity) context);
		this.container = parent;
		this.type = type;
		this.containerId = parent.getId();
		this.fragmentManager = this.activity.getSupportFragmentManager();
	}

	/**
	 * Lookup and add both use tagFor, so a page added once is found again here. Found fragments
	 * are cast to FragmentNavItem, so every fragment stored under these tags must implement it.
	 */
	private Fragment findOrCreateFragment(int tabId, Object data) {
		Fragment fragment = this.activity.getSupportFragmentManager()
				.findFragmentByTag(tagFor(tabId));
		Logger.debug("getFragmentByTag--f=" + fragment);
		if (fragment == null) {
			fragment = BaseFragment.create(tabId, data);
		} else {
			((FragmentNavItem) fragment).setData(data);
		}
		return fragment;
	}

	public FragmentNavItem getCurrent() {
		return this.current;
	}

	public FragmentNavItem getItem(int tabId, Object data) {
		return (FragmentNavItem) findOrCreateFragment(tabId, data);
	}

	/**
	 * Tab 3 gives the tag "3"; add uses the same tag, which keeps later lookups matching.
	 */
	public String tagFor(int tabId) {
		return "" + tabId;
	}

	/**
	 * The page receives data before the transaction is built, whether it was just created or
	 * already existed.
	 */
	public void switchTo(int index, Object data, boolean isAnim) {
		FragmentNavItem currentItem = getCurrent();
		Logger.error("current :"
				+ (currentItem == null ? "null" : Integer.valueOf(currentItem
						.getTabId())) + " to :" + index);
		FragmentNavItem nextItem = getItem(index, data);
		if (currentItem != null) {
			Fragment currentFrg = currentItem.getFragment();
			Fragment nextFrg = nextItem.getFragment();
			Logger.info("from :" + currentFrg + " to :" + nextFrg);
			// When the same fragment is selected again no transaction runs, but current and the
			// index are still updated below.
			if (currentFrg != nextFrg) {
				FragmentTransaction beginTransaction = this.fragmentManager
						.beginTransaction();
				if (isAnim) {
					// Moving from index 1 to 3 uses the right-in, left-out pair; going back, or
					// staying on the same index, uses the mirrored pair.
					if (getCurrentIndex() < index) {
						beginTransaction.setCustomAnimations(
								R.anim.push_right_in, R.anim.push_left_out);
					} else {
						beginTransaction.setCustomAnimations(
								R.anim.push_left_in, R.anim.push_right_out);
					}
				}
				// A page that is already added is only shown again, which keeps its view and
				// state; a page that is not yet added is attached under its tag.
				if (nextFrg.isAdded()) {
					beginTransaction.hide(currentFrg).show(nextFrg).commit();
				} else {
					// The second setCustomAnimations applies only to the add that follows it: the
					// hidden page keeps the slide-out set above, while the new page fades in.
					beginTransaction
							.hide(currentFrg)
							.setCustomAnimations(android.R.anim.fade_in, 0)
							.add(this.containerId, nextFrg, tagFor(index))
							.commit();
				}
			}
		} else {
			// First switch: there is nothing to hide, and a page that is already attached, such as
			// one found by its tag, is not added a second time.
			Logger.error("show,current nav is null--nf.getFragment()="
					+ nextItem.getFragment());
			if (!nextItem.getFragment().isAdded()) {
				this.fragmentManager
						.beginTransaction()
						.add(this.containerId, nextItem.getFragment(),
								tagFor(index)).commit();
			}
		}
		// Set after the transaction is built, so the direction check above compares against the
		// index of the previous page.
		setCurrent(nextItem);
		setCurrentIndex(index);
	}

	public void setCurrent(FragmentNavItem current) {
		this.current = current;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}
}
