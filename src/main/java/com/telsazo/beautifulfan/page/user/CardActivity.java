/*
 * Shows the user's membership cards as a paged pull-to-refresh list under a header with the shop
 * name and the card count. loadData sends a card request with the page number as offset. Each
 * reply comes to onMessage under the same id: on offset 0 it sets totalCount, writes the count
 * into the header and clears cardList. It then appends the page, refreshes paging and the adapter,
 * and stops the loading indicator. A SectionAdapter places the header view above the
 * CardListAdapter rows.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lorrenia.android.widget.SectionAdapter;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetCardReq;
import com.telsazo.beautifulfan.response.meir.MycardListInfo;
import com.telsazo.beautifulfan.response.meir.MycardListInfo.MycardListItemInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会员卡
 */
public class CardActivity extends XListPage {
	private final int PAGE_FIRST = 1;

	TextView shopNameText, cardNumText;

	List<MycardListItemInfo> cardList = new ArrayList<MycardListItemInfo>();
	SectionAdapter headerAdapter;
	CardListAdapter cardAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts from a fresh paging state held in the XListPage base.
		resetPaging();
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		// PAGE_FIRST is the message id for every page, not just the first one. offset tells
		// them apart.
		case PAGE_FIRST:
			MycardListInfo mycardListInfo = (MycardListInfo) msg.obj;
			if (mycardListInfo.isSuccess()) {
				if ((offset == 0)) {
					// count arrives as a string; it is parsed for paging, and parseInt throws if
					// it is not numeric, while the raw string is shown in the header.
					totalCount = Integer.parseInt(mycardListInfo.data.count);
					cardNumText.setText(String.format(getString(R.string.your_card_num), mycardListInfo.data.count));
					// Clearing only on the first page makes a refresh replace the list, while
					// later pages append to it.
					cardList.clear();
				}
				// A null or empty page adds nothing, but the list is still refreshed and loading
				// is still stopped.
				if (ListUtil.isNotEmpty(mycardListInfo.data.list)) {
					cardList.addAll(mycardListInfo.data.list);
				}
				refreshCards();
			} else {
				showToast(mycardListInfo.getMsg());
			}
			// Runs on success and failure alike, so the pull indicator never stays spinning after
			// a reply.
			postStopLoading();
			break;

		default:
			break;
		}
	}

	@Override
	public void loadData(int page) {
		super.loadData(page);
		GetCardReq cardListRequest = new GetCardReq();
		// The page number goes out as the request's offset field.
		cardListRequest.offset = page;
		apiClient.getMyBeautyCards(messageHandler, PAGE_FIRST, cardListRequest);
	}

	@Override
	public void initViews() {
		headerAdapter = new SectionAdapter();
		listView = (XListView) findViewById(R.id.card_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		setTitleText(getString(R.string.my_card));
		View topView = LayoutInflater.from(this).inflate(R.layout.card_top_layout, null);
		shopNameText = (TextView)topView.findViewById(R.id.card_shopname_textview);
		cardNumText  = (TextView)topView.findViewById(R.id.card_num_textview);
		// The header is added before the card adapter, so it is always the first row.
		headerAdapter.addView(topView);
		cardAdapter = new CardListAdapter(this);
		headerAdapter.addAdapter(cardAdapter);
		// With no app title the shop-name view keeps whatever text the layout gives it.
		if (StringUtils2.isNotEmpty(app.getAppTitle())) {
			shopNameText.setText(app.getAppTitle());
		}
		listView.setAdapter(headerAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_card;
	}

	public void refreshCards() {
		// Paging state is updated before the adapter redraws with the new cardList.
		updatePageState();
		cardAdapter.notifyDataSetChanged();
	}
}
