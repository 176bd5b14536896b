/*
 * Shows the user's beauty log as a paged list, with a header holding the avatar, nickname, start
 * date and record count. loadData asks for 10 entries at the given offset. onMessage handles each
 * reply: the first page (offset 0) sets totalCount, clears logItems and fills the header, and
 * every page appends its entries. refreshList then updates the inherited paging state and redraws
 * the adapter.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetBeautyLogReq;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MeilLogActivity extends XListPage {

	ImageView headImage;
	TextView nameText,startTimeText,countText;
	UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetPaging();
	}

	@Override
	public void initViews() {
		// The header reads image and nickname straight from the session's user info.
		userInfo = loginSession.getUserInfo();
		setTitleText(getString(R.string.my_mllog));
		listView = (XListView) findViewById(R.id.mllog_listview);
		// Loading more by pulling up starts disabled.
		listView.setPullLoadEnable(false);
		View topView = LayoutInflater.from(this).inflate(R.layout.mllog_topview, null);
		headImage = (ImageView) topView.findViewById(R.id.mllog_top_headimg);
		nameText = (TextView) topView.findViewById(R.id.mllog_top_nameTv);
		startTimeText = (TextView) topView.findViewById(R.id.mllog_top_starttimeTv);
		countText = (TextView) topView.findViewById(R.id.mllog_top_numTv);
		listView.addHeaderView(topView);

		if(StringUtils2.isNotEmpty(userInfo.image))imageLoader.displayImage(userInfo.image, headImage);
		nameText.setText(userInfo.nickname);
		adapter = new MeilLogAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_my_mllog;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){

       	}
	}


	private final int PAGE_TYPE = 1;
	@Override
	public void loadData(int page) {
		super.loadData(page);
		GetBeautyLogReq req = new GetBeautyLogReq();
		// The page number is sent as the offset, with a fixed page size of 10.
		req.offset = page;
		req.count = 10;
		apiClient.getMyBeautyLog(messageHandler, PAGE_TYPE, req);
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch(msg.what){
			case PAGE_TYPE:{
				BeautyLogInfo r = (BeautyLogInfo) msg.obj;
				if(r.isSuccess()){
					if (offset == 0) {//读取第一页
						// The count arrives as a string; Integer.parseInt throws
						// NumberFormatException if it is not numeric.
						totalCount = Integer.parseInt(r.data.count);
						logItems.clear();
						showTripInfo(r.data);
					}
					// On the first page the list is cleared just before this, so old entries are
					// replaced; later pages add to the end.
					logItems.addAll(r.data.list);
					refreshList();
				}else{
					showToast(r.getMsg());
				}
				// Loading is stopped after both success and failure, so the spinner never stays up
				// after a reply.
				postStopLoading();
				break;
			}
		}
	}

	private void showTripInfo(BeautyLogInfo.BeautyLogData  data){
		// The header decides whether the journey has started from the list being non-empty, not
		// from the count field.
		if(ListUtil.isNotEmpty(data.list)){
			startTimeText.setText("开始美丽旅程："+ DateUtil.formatDate(data.start));
			countText.setText("共"+data.count+"条记录哦:-)");
		}else{
			startTimeText.setText("未开始美丽旅程");
			countText.setText("共0条记录哦:-)");
		}
	}

	MeilLogAdapter adapter;
	List<BeautyLogInfo.BeautyLogItem> logItems = new ArrayList<BeautyLogInfo.BeautyLogItem>();

	public void refreshList() {
		updatePageState();
		adapter.notifyDataSetChanged();
	}

}
