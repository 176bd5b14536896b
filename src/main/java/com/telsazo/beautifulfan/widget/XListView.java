/*
 * ListView with a pull-down header that triggers refresh and a pull-up footer that triggers
 * load-more. onTouchEvent turns finger moves into the header's visible height or the footer's
 * bottom margin, divided by 1.8. On release it starts a refresh or a load through
 * XListViewListener, then a Scroller driven from computeScroll springs the header or footer back.
 * The list registers itself as its own scroll listener to record totalItemCount and passes events
 * on to the user's listener. Callers end each operation with stopRefresh or stopLoadMore.
 */
package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;

/**
 * 下拉刷新、上拉加载更多列表
 * @see XListViewHeader
 * @see XListViewFooter
 */
public class XListView extends ListView implements AbsListView.OnScrollListener{

	private float lastY = -1;					//上次触摸的Y坐标
	private Scroller scroller;					//头部、底部回弹
	private OnScrollListener scrollListener;	//使用者的滚动监听
	private XListViewListener listViewListener;

	private XListViewHeader headerView;
	/**同级有效**/
	View headerContent;
	private TextView headerTimeView;
	/**同级有效**/
	int headerHeight;
	private boolean pullRefreshEnable = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footerView;
	private boolean pullLoadEnable;
	private boolean pullLoading;
	/**
	 * Stops the footer from being added again when setAdapter is called more than once.
	 */
	private boolean footerAdded = false;

	private int totalItemCount;
	private int scrollBack;						//0：头部回弹，1：底部回弹
	private final static int SCROLL_DURATION = 400;
	/**
	 * Footer margin in pixels past which a release starts load-more.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger travel is divided by this, so a 90 px drag moves the header 50 px.
	 */
	private final static float OFFSET_RATIO = 1.8f;

	public XListView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context){
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);

		headerView = new XListViewHeader(context);
		headerContent = headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		footerView = new XListViewFooter(context);
		footerView.hideContent();

		getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter){
		// 底部视图在第一次设置适配器时添加，保证它在最后
		if(!footerAdded){
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable){
		pullRefreshEnable = enable;
		// INVISIBLE, not GONE, keeps the header content's space in the layout.
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable){
		pullLoadEnable = enable;
		if(!enable){
			footerView.hideContent();
			footerView.setOnClickListener(null);
		}else{
			// Enabling clears any stale loading flag and resets the footer to idle state 0.
			pullLoading = false;
			footerView.showContent();
			footerView.setState(0);
			footerView.setOnClickListener(new XListViewClickListener(this));
		}
	}

	public void stopRefresh(){
		if(pullRefreshing){
			pullRefreshing = false;
			// pullRefreshing is now false, so the header springs back to 0.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore(){
		if(pullLoading){
			pullLoading = false;
			footerView.setState(0);
		}
	}

	public void setRefreshTime(String time){
		headerTimeView.setText(time);
	}

	public void setXListViewListener(XListViewListener listener){
		listViewListener = listener;
	}

	private void invokeOnScrolling(){
		if(scrollListener instanceof OnXScrollListener){
			((OnXScrollListener) scrollListener).onXScrolling(this);
		}
	}

	private void updateHeaderHeight(float delta){
		// delta is cut to an int, so a move of less than 1 px after the ratio is lost.
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if(pullRefreshEnable && !pullRefreshing){
			// State 1 once pulled past headerHeight, otherwise 0; the state is left alone while
			// refreshing.
			headerView.setState(headerView.getVisiableHeight() > headerHeight ? 1 : 0);
		}
		// Keeps the list at the top while the header grows.
		setSelection(0);
	}

	/**
	 * 头部回弹：刷新中停在头部高度，否则收起
	 */
	private void resetHeaderHeight(){
		int height = headerView.getVisiableHeight();
		if(height == 0) return;
		// There are four cases. A hidden header needs nothing. A refreshing header at or below
		// headerHeight stays put. A refreshing header above it springs to headerHeight. Otherwise
		// it springs to 0. Example: height 300, headerHeight 120, refreshing gives a scroll from
		// 300 by -180.
		if(pullRefreshing && height <= headerHeight) return;
		int finalHeight = 0;
		if(pullRefreshing && height > headerHeight){
			finalHeight = headerHeight;
		}
		// Tells computeScroll which view the scroller drives.
		scrollBack = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta){
		int height = footerView.getBottomMargin() + (int) delta;
		if(pullLoadEnable && !pullLoading){
			footerView.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
		}
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight(){
		int bottomMargin = footerView.getBottomMargin();
		if(bottomMargin > 0){
			scrollBack = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	void startLoadMore(){
		// Repeat triggers are ignored until stopLoadMore clears the flag.
		if(pullLoading) return;
		pullLoading = true;
		footerView.setState(2);
		if(listViewListener != null){
			listViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// A lastY of -1 means no gesture is being tracked, for example when ACTION_DOWN did not
		// reach this method.
		if(lastY == -1){
			lastY = ev.getRawY();
		}
		switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// The header comes first. At the top, an open header follows moves in both
				// directions, and a closed one opens only on downward moves.
				if(getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)){
					// 在顶部下拉，显示头部
					updateHeaderHeight(deltaY / OFFSET_RATIO);
					invokeOnScrolling();
				}else if(pullLoadEnable && getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || deltaY < 0)){
					// 在底部上拉
					updateFooterHeight(-deltaY / OFFSET_RATIO);
				}
				break;
			default:
				// Every other action, including UP and CANCEL, ends the gesture.
				lastY = -1;
				if(getFirstVisiblePosition() == 0){
					if(pullRefreshEnable && headerView.getVisiableHeight() > headerHeight){
						// A refresh starts only when the header is released past headerHeight;
						// resetHeaderHeight then rests it at headerHeight.
						pullRefreshing = true;
						headerView.setState(2);
						if(listViewListener != null){
							listViewListener.onRefresh();
						}
					}
					resetHeaderHeight();
				}else if(getLastVisiblePosition() == totalItemCount - 1){
					if(pullLoadEnable && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA){
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		// The event is always passed on, so normal list scrolling continues.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll(){
		if(scroller.computeScrollOffset()){
			if(scrollBack == 0){
				headerView.setVisiableHeight(scroller.getCurrY());
			}else{
				footerView.setBottomMargin(scroller.getCurrY());
			}
			// Keeps frames coming until the scroller finishes.
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l){
		// 列表自己接收滚动事件再转给使用者；重新注册会立即回调一次onScroll
		scrollListener = l;
		// The list stays its own listener; only the user's listener is swapped.
		super.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState){
		if(scrollListener != null){
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		// Stored for the bottom checks in onTouchEvent; the count includes header and footer
		// views.
		this.totalItemCount = totalItemCount;
		if(scrollListener != null){
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

}
