/*
 * Contract a tab page must meet so FragmentSwitcher can find it by tab id, pass it new data and
 * add, show or hide its Fragment.
 */
package com.telsazo.beautifulfan.api;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract interface FragmentNavItem {
	public abstract Fragment getFragment();

	public abstract void setData(Object data);

	public abstract void bindView(View view);

	public abstract int getTabId();

	public abstract void refresh();
}
