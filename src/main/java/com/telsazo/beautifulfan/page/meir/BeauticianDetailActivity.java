/*
 * Shows one beautician's profile as a list header, with the services they offer paged below it.
 * onCreate reads the beautician's id from the intent and sends the detail and tag requests, and
 * loadData requests services by that id and offset. Each reply returns through onMessage, routed
 * by its what code, which fills the header fields, rebuilds the tag chips or appends services.
 * initViews joins the header view and the service adapter in one SectionAdapter, and taps lead to
 * ordering, the photo preview, adding a tag or all evaluations.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.XListPage;
import com.telsazo.beautifulfan.request.meir.GetMyTagReq;
import com.telsazo.beautifulfan.request.meir.GetServiceByTechReq;
import com.telsazo.beautifulfan.request.meir.GetTeacherDetailReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo.BeauticianDetailData;
import com.telsazo.beautifulfan.response.meir.GetMyTagInfo;
import com.telsazo.beautifulfan.response.meir.GetMyTagInfo.MyTagItemInfo;
import com.telsazo.beautifulfan.response.meir.GetTagInfo;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo;
import com.telsazo.beautifulfan.response.meir.ProjMsListInfo.ProjMsListItemInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.SingleLineInviteFrientView;
import com.telsazo.beautifulfan.widget.XListView;
import cn.lorrenia.android.widget.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class BeauticianDetailActivity extends XListPage {

	BeaticianInfo beautician;
	LayoutInflater inflater;
	SectionAdapter concatAdapter;
	ProjectAdapter serviceAdapter;
	List<ProjMsListItemInfo> services = new ArrayList<ProjMsListItemInfo>();

	/**
	 * Distinct codes that route each reply to its case in onMessage; the code passed with a
	 * request must match the case that handles its reply.
	 */
	private final int teacherDetailWhat = 1;
	private final int tagListWhat = 2;
	private final int addTagWhat = 3;
	private final int reservedWhat = 4;
	private final int myTagsWhat = 5;
	private final int serviceListWhat = 6;

	ImageView headView;
	TextView nameView;
	TextView positionView;
	TextView donetimeView;
	TextView infoView;
	View impressionView;
	TextView orderButton;

	BeauticianDetailData detail;

	/**
	 * Chip views built by showTags in myTags order, so an index into this list matches the tag at
	 * that position; the list is created in initViews and must exist before the tag reply arrives.
	 */
	List<TextView> tagViews;
	List<GetTagInfo.TagItemInfo> serviceTags;
	List<MyTagItemInfo> myTags;

	int tagIndex;

	SingleLineInviteFrientView tagLabelView;
	ImageView tagIcon;
	View noTagView;

	String teacherId;
	String teacherName;

	@Override
	public int getLayoutId() {
		return R.layout.activity_beatician_detail;
	}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);

		switch (msg.what) {

		case teacherDetailWhat:
			BeauticianDetailInfo info = (BeauticianDetailInfo) msg.obj;
			if (info.isSuccess()) {
				detail = info.data;
				bindTeacherInfo();
			} else {
				showToast(info.getMsg());
			}

			break;

		case tagListWhat:
			GetTagInfo tagInfo = (GetTagInfo) msg.obj;
			if (tagInfo.isSuccess()) {
				if (ListUtil.isNotEmpty(tagInfo.data)) {
					serviceTags = tagInfo.data;
				}
			} else {
				showToast(tagInfo.getMsg());
			}
			break;

		case addTagWhat:
			CommonResult res = (CommonResult) msg.obj;
			if (res.isSuccess()) {
				// The bounds check keeps tagIndex inside the current chip list. A chip shows one
				// less than its stored count, so the new text uses the old stored value and the
				// store moves up by one: stored 3 with text "key+2" becomes text "key+3" with
				// stored 4.
				if (ListUtil.isNotEmpty(tagViews) && tagViews.size() > tagIndex) {
					TextView tv = tagViews.get(tagIndex);
					String key = (String) tv.getTag(R.id.tag_key);
					int value = (Integer) tv.getTag(R.id.tag_value);
					tv.setText(key + "+" + value);
					tv.setTag(R.id.tag_value, value + 1);
				}
			} else {
				showToast(res.getMsg());
			}
			break;

		case myTagsWhat:
			GetMyTagInfo tags = (GetMyTagInfo) msg.obj;
			if (tags.isSuccess()) {
				if (ListUtil.isNotEmpty(tags.data)) {
					myTags = tags.data;
					// noTagView shows only when the beautician has no tags.
					noTagView.setVisibility(View.GONE);
				} else {
					// An empty list and a failed reply both set myTags to null, so showTags hides
					// the tag icon; a failure leaves noTagView as it was.
					myTags = null;
					noTagView.setVisibility(View.VISIBLE);
				}
			} else {
				myTags = null;
				showToast(tags.getMsg());
			}
			// Runs on every tag reply, whatever its outcome, so the header follows the latest
			// myTags.
			showTags();
			break;

		case serviceListWhat:
			ProjMsListInfo servs = (ProjMsListInfo) msg.obj;
			if (servs.isSuccess()) {
				// Offset 0 marks the first page: the total is read from the reply's count string
				// and earlier services are dropped, while later pages only append.
				if (offset == 0) {
					totalCount = Integer.parseInt(servs.data.count);
					services.clear();
				}
				services.addAll(servs.data.list);
				refreshServices();
			} else {
				showToast(servs.getMsg());
			}
			// Runs on failure too, so the list's loading state ends either way.
			stopLoading();
			break;
		default:
			break;
		}
	}

	private void requestMyTags() {
		GetMyTagReq tagReq = new GetMyTagReq();
		tagReq.tid = teacherId;
		apiClient.getMyTag(messageHandler, myTagsWhat, tagReq);
	}

	/**
	 * Rebuilds every chip from myTags, clearing the old chips and tagViews first so a repeated
	 * reply doesn't stack duplicates.
	 */
	private void showTags() {
		if (ListUtil.isNotEmpty(myTags)) {
			tagIcon.setVisibility(View.VISIBLE);

			tagLabelView.removeAllViews();
			tagViews.clear();

			for (int i = 0; i < myTags.size(); i++) {
				MyTagItemInfo item = myTags.get(i);
				TextView textview;
				// The label shows the stored value less one and drops the number at 1 or below:
				// value "4" gives "keyword+3", and value "1" gives just "keyword".
				if (Integer.parseInt(item.value) > 1)
					textview = createTagView(item.keyword + "+" + (Integer.parseInt(item.value) - 1));
				else
					textview = createTagView(item.keyword);
				textview.setClickable(false);
				textview.setFocusable(false);
				// The keyword and the raw integer count are stored on the view under tag ids,
				// where the addTagWhat case reads them back to redraw the label.
				textview.setTag(R.id.tag_key, item.keyword);
				textview.setTag(R.id.tag_value, Integer.parseInt(item.value));
				tagViews.add(textview);
				tagLabelView.addView(textview);
			}
		} else {
			tagIcon.setVisibility(View.GONE);
		}
	}

	private void refreshServices() {
		hideLoading();
		updatePageState();

		serviceAdapter.notifyDataSetChanged();
	}

	void bounceView(ImageView v) {
		// Both axes grow from 97% to full size over 500 ms and play together, giving a short pulse
		// on the view.
		ObjectAnimator scaleXO = ObjectAnimator.ofFloat(v, "scaleX", new float[]{0.97f, 1}).setDuration(500);
		ObjectAnimator scaleYO = ObjectAnimator.ofFloat(v, "scaleY", new float[]{0.97f, 1}).setDuration(500);
		AnimatorSet bouncer = new AnimatorSet();
		bouncer.setTarget(v);
		bouncer.playTogether(scaleXO, scaleYO);
		bouncer.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadTeacherDetail reads teacherId from the intent, so it has to run first: requestMyTags
		// and loadData both send that id.
		loadTeacherDetail();
		requestMyTags();
		resetPaging();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadTeacherDetail() {
		teacherId = getIntent().getStringExtra("id");
		teacherName = getIntent().getStringExtra("name");
		// The serialized beautician passed in by the caller is used only to hand on to
		// OrderActivity when ordering.
		beautician = (BeaticianInfo) this.getIntent().getSerializableExtra("js");
		GetTeacherDetailReq detailReq = new GetTeacherDetailReq();
		detailReq.tid = teacherId;
		apiClient.getTechDetail(messageHandler, teacherDetailWhat, detailReq);
	}

	public void bindTeacherInfo() {
		// With no image URL the header keeps the picture from its layout.
		if (StringUtils2.isNotEmpty(detail.image)) {
			imageLoader.displayImage(detail.image, headView);
		}
		nameView.setText(detail.name);
		positionView.setText(detail.position);

		String tempdetail = String.format(getString(R.string.experience_year), detail.service_time);
		donetimeView.setText(tempdetail);
		String infoViewContent = StringUtils2.isNotEmpty(detail.desc) ? detail.desc : "暂无";

		infoView.setText(infoViewContent);
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetServiceByTechReq serviceReq = new GetServiceByTechReq();
		serviceReq.offset = offset;
		serviceReq.tid = teacherId;
		apiClient.getServiceByTech(messageHandler, serviceListWhat, serviceReq);
	}

	/**
	 * Builds one tag chip: 15 sp red text on a rounded red background, 10 dp padding left and
	 * right, and a 5 dp left and 8 dp top margin that spaces the chips in the label view.
	 */
	public TextView createTagView(String text) {
		TextView textview = new TextView(this);
		textview.setText(text);
		textview.setTextSize(15);
		textview.setTextColor(getResources().getColor(R.color.redtop));
		textview.setPadding(dpToPx(10), dpToPx(0), dpToPx(10), dpToPx(0));
		textview.setBackgroundResource(R.drawable.redtop_coner_bg);
		textview.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(dpToPx(5), dpToPx(8), 0, 0);
		textview.setLayoutParams(lp);
		return textview;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.beautician_detail_ordercommit_btn:
			Intent intent = new Intent(this, OrderActivity.class);
			// OrderActivity receives the beautician object this page was opened with, not the
			// fetched detail.
			intent.putExtra("js", beautician);
			intent.putExtra("orderType", 2);
			startActivityChecked(intent, true);
			break;

		case R.id.beauticdetail_btcianitem_head:
			// detail is set only after a successful detail response; before that a tap does nothing.
			if (detail != null) {
				openImagePreview(detail.image, headView);
			}
			break;

		case R.id.teacher_detail_impression_view:
			// The tag page gets the same id and name extras this page was opened with, plus ifShow
			// set to true.
			Intent tagIntent = new Intent(this, AddTagActivity.class);
			tagIntent.putExtra("id", teacherId);
			tagIntent.putExtra("name", teacherName);
			tagIntent.putExtra("ifShow", true);
			startActivity(tagIntent);
			break;

		case R.id.teacher_detail_evaluation_view:
			Intent reviews = new Intent(this, AllEvaluationActivity.class);
			reviews.putExtra("id", teacherId);
			startActivity(reviews);
			break;

		default:
			break;
		}
	}

	@Override
	public void initViews() {
		// The header is built by hand and joined with the service adapter in one SectionAdapter,
		// so the profile scrolls as the first row of the service list.
		inflater = LayoutInflater.from(this);
		concatAdapter = new SectionAdapter();

		setTitleText(getString(R.string.meirongshi));
		listView = (XListView) findViewById(R.id.beautician_detail_listview);
		// Pull-to-refresh is off; load-more turns on once a reply shows more pages.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);

		View headerView = inflater.inflate(R.layout.beatician_detail_top_layout, null);

		headView = (ImageView) headerView.findViewById(R.id.beauticdetail_btcianitem_head);

		nameView = (TextView) headerView.findViewById(R.id.beauticdetail_btcianitem_nameTv);

		positionView = (TextView) headerView.findViewById(R.id.beauticdetail_btcianitem_positionTv);

		donetimeView = (TextView) headerView.findViewById(R.id.beauticdetail_btcianitem_donetimeTv);

		infoView = (TextView) headerView.findViewById(R.id.beauticdetail_btcianitem_infoTv);

		tagIcon = (ImageView) headerView.findViewById(R.id.listitem_right_img_teacher);

		tagLabelView = (SingleLineInviteFrientView) headerView.findViewById(R.id.teacher_detail_impression_label_view);

		impressionView = headerView.findViewById(R.id.teacher_detail_impression_view);
		impressionView.setOnClickListener(this);
		headerView.findViewById(R.id.teacher_detail_evaluation_view).setOnClickListener(this);

		noTagView = headerView.findViewById(R.id.teacher_detail_notag_view);
		tagViews = new ArrayList<TextView>();

		headView.setOnClickListener(this);

		concatAdapter.addView(headerView);

		serviceAdapter = new ProjectAdapter(this, this);

		concatAdapter.addAdapter(serviceAdapter);

		listView.setAdapter(concatAdapter);
		// The order button is looked up in the activity layout, not in the header, so it is not a
		// row of the list.
		orderButton = (TextView) findViewById(R.id.beautician_detail_ordercommit_btn);
		orderButton.setOnClickListener(this);

	}
}
