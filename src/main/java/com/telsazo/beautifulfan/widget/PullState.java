package com.telsazo.beautifulfan.widget;

/**
 * 可下拉刷新列表实时滚动状态
 */
enum PullState{
	/**列表滚动到最顶部**/
	UP,
	/**列表滚动到最底部**/
	DOWN,
	/**列表滚动状态处于中间**/
	NORMAL;
}
