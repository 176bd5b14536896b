/*
 * Lists the user's own posts in a paged list, loading from offset 0 at creation. List, praise and
 * cancel-praise replies all arrive in onMessage. The praise replies change the post at
 * currentPosition in place rather than reloading, so currentPosition must point to the post the
 * request was sent for. A go-to-top image scrolls the list back to the first row.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetMyThemeReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.response.meir.ThemeListInfo.ThemeInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyThemeActivity extends XListPage {

	private final int whatLoadList = 1;
	/**
	 * Reply codes for praise and cancel-praise results handled in onMessage.
	 */
	final int whatPraise = 5;
	final int whatCancelPraise = 6;
	Context context;
	LayoutInflater inflater;
	ImageView gotopButton;

	List<ThemeInfo> themes = new ArrayList<ThemeInfo>();
	ThemeListAdapter adapter;
	int currentPosition;

	private void refreshList() {
		updatePageState();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
			case whatLoadList:
				ThemeListInfo result = (ThemeListInfo) msg.obj;
				if (result.isSuccess()) {
					// Offset 0 marks a fresh load, so the total is re-read and the old posts are
					// dropped before new ones are added.
					if (offset == 0) {
						totalCount = Integer.parseInt(result.data.count);
						themes.clear();
					}
					if (ListUtil.isNotEmpty(result.data.list))
						themes.addAll(result.data.list);

					refreshList();
				} else {
					showToast(result.getMsg());
				}

				postStopLoading();
				break;
			case whatPraise:
				CommonResult praiseResult = (CommonResult) msg.obj;
				if (praiseResult.isSuccess()) {
					showToast("亲，感谢您的赞");
					ThemeInfo theme = themes.get(currentPosition);
					// The count changes only while the flag is "0", so a repeated success never
					// counts twice; for example, praise "12" becomes "13" and the flag becomes
					// "1".
					if (theme.is_praise.equals("0")) {
						theme.is_praise = "1";
						theme.praise = String.valueOf(Integer.parseInt(theme.praise) + 1);
						adapter.notifyDataSetChanged();
					}
				} else {
					showToast(praiseResult.getMsg());
				}
				break;
			case whatCancelPraise:
				CommonResult cancelResult = (CommonResult) msg.obj;
				if (cancelResult.isSuccess()) {
					showToast("取消赞成功");
					ThemeInfo theme = themes.get(currentPosition);
					// This mirrors the praise case: a flag of "1" with praise "13" becomes "0"
					// with praise "12".
					if (theme.is_praise.equals("1")) {
						theme.is_praise = "0";
						theme.praise = String.valueOf(Integer.parseInt(theme.praise) - 1);
						adapter.notifyDataSetChanged();
					}
				} else {
					showToast(cancelResult.getMsg());
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void loadData(int pageIndex) {
		super.loadData(pageIndex);
		GetMyThemeReq req = new GetMyThemeReq();
		// Only the offset is sent; unlike the order list, no page size or filter goes with the
		// request.
		req.offset = pageIndex;
		apiClient.getMyTheme(messageHandler, whatLoadList, req);
	}

	@Override
	public void initViews() {
		setTitleText("我的帖子");
		gotopButton = (ImageView) findViewById(R.id.circle_gotop_iv);
		listView = (XListView) findViewById(R.id.my_theme_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new ThemeListAdapter(this);
		listView.setAdapter(adapter);
		gotopButton.setOnClickListener(this);
		// The scroll listener receives this activity so it can act on the page while the list
		// scrolls.
		listView.setOnScrollListener(new ThemeScrollListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_theme;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.circle_gotop_iv:
				if (listView != null) {
					listView.smoothScrollToPosition(0);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		inflater = LayoutInflater.from(context);
		// Loads the first page once at creation; returning to this screen does not trigger a
		// reload.
		resetPaging();
	}
}
