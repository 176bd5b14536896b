/*
 * Shows the detail page of one beauty service in one of three variants, chosen by the "type"
 * intent extra: "type_group", "type_ms" (a timed rush sale), or any other value for a normal
 * service. onCreate runs initData, which picks the detail request and builds the description URL,
 * and then asks for the service's technicians. Each reply returns through onMessage under its own
 * message code and is bound into header views that sit above the technician list in a sectioned
 * list. The order button opens OrderActivity for group and normal services and OrderEnsureActivity
 * for rush sales, passing the fields the bind methods stored.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.api.ServerUrls;
import com.telsazo.beautifulfan.request.meir.GetGroupDetailReq;
import com.telsazo.beautifulfan.request.meir.GetMeirProjDetailReq;
import com.telsazo.beautifulfan.request.meir.GetMeirRushProjDetailReq;
import com.telsazo.beautifulfan.request.meir.GetTechByServiceReq;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.MeirProjRushDetailInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.ChildViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeirProjDetailActivity extends BaseActivity {

    /**
     * Holds a sectioned adapter: the inflated header view comes first, then the technician
     * adapter, so technicians scroll below the project header.
     */
    ListView listView;
    cn.lorrenia.android.widget.SectionAdapter adapter;
    LayoutInflater inflater;

    TextView nameTv;
    ChildViewPager imagePager;
    TextView pageNumTv;

    TextView priceTv;
    TextView buyerCountTv;
    TextView originalPriceTv;
    TextView teacherCountTv;
    TextView serviceTimeTv;
    TextView orderButton;
    View serviceTimeLayout;

    WebView descWebView;

    /**
     * URLs currently shown by the image pager; showImages replaces this whole list.
     */
    List<String> images = new ArrayList<>();
    /**
     * Message codes that tell replies apart in onMessage; each request passes its own code so its
     * reply lands in the matching case.
     */
    private final int detailMsg = 1;
    private final int rushDetailMsg = 2;
    private final int teacherListMsg = 3;
    private final int groupDetailMsg = 4;

    ProjectBeauticianAdapter topAdapter;
    /**
     * Replaced wholesale by each successful technician reply, not merged.
     */
    List<BeaticianInfo> beauticians = new ArrayList<>();

    String targetId;
    String title;
    /**
     * "type_group", "type_ms" or anything else; this decides the detail request, the description
     * endpoint and the order branch in onClick.
     */
    String type;
    /**
     * Built once in initData; bindNormalDetail and bindRushDetail both load it after their reply
     * arrives.
     */
    String descUrl;
    /**
     * Filled by both the normal and the group detail replies, since both are parsed as
     * MeirProjDetailInfo.
     */
    private MeirProjDetailInfo.MeirProjDetailData projDetail;
    private MeirProjRushDetailInfo.MeirProjRushDetailData rushProjDetail;
    /**
     * Technician taken from the rush reply and forwarded unchanged to OrderEnsureActivity.
     */
    MeirProjRushDetailInfo.MeirProjRushTeacherInfo techInfo;
    int serviceIndex;
    /**
     * Formatted "start~end" service range; stays null until a rush reply has been bound.
     */
    String serviceTimeStr;
    /**
     * Decimal time strings from the rush reply, compared as longs in bindRushDetail.
     */
    String nowTime, rushStart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_proj_detail;
    }

    /**
     * Requires the "type" extra: if it is missing, type.equals throws. It also uses
     * serviceTimeLayout, which initViews assigns, so views must exist before this runs.
     */
    public void initData() {
        targetId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        setTitleText("项目详情");
        type = getIntent().getStringExtra("type");
        // URL of the description page shown in the web view
        StringBuffer sb = new StringBuffer();
        sb.append(ServerUrls.apiBaseUrl);
        if (type.equals("type_group")) {
            sb.append("v2/beauty/groupDetail").append("?");
            serviceTimeLayout.setVisibility(View.GONE);
            GetGroupDetailReq req = new GetGroupDetailReq();
            req.target_id = targetId;
            apiClient.getGroupDetail(messageHandler, groupDetailMsg, req);
        } else if (type.equals("type_ms")) {
            sb.append("v1/beauty/rushDetail").append("?");
            serviceTimeLayout.setVisibility(View.VISIBLE);
            GetMeirRushProjDetailReq req = new GetMeirRushProjDetailReq();
            req.target_id = targetId;
            apiClient.getRushDetail(messageHandler, rushDetailMsg, req);
        } else {
            sb.append("v1/beauty/serviceDetail").append("?");
            serviceTimeLayout.setVisibility(View.GONE);
            GetMeirProjDetailReq req = new GetMeirProjDetailReq();
            req.target_id = targetId;
            apiClient.getServiceDetail(messageHandler, detailMsg, req);
        }
        // Every branch ends with "?" so the query can be appended uniformly, e.g. base +
        // "v1/beauty/serviceDetail?sid=S&target_id=42&platform=mobile".
        sb.append("sid=" + app.getSid());
        sb.append("&target_id=" + targetId);
        sb.append("&platform=mobile");
        descUrl = sb.toString();
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case detailMsg: {
                MeirProjDetailInfo info = (MeirProjDetailInfo) msg.obj;
                if (info.isSuccess()) {
                    projDetail = info.data;
                    bindNormalDetail();
                } else {
                    showToast(info.getMsg());
                }
            }
            break;
            case rushDetailMsg: {
                MeirProjRushDetailInfo info = (MeirProjRushDetailInfo) msg.obj;
                if (info.isSuccess()) {
                    rushProjDetail = info.data;
                    bindRushDetail();
                } else {
                    showToast(info.getMsg());

                }
            }
            break;
            case teacherListMsg: {
                BeaticianListInfo info = (BeaticianListInfo) msg.obj;
                if (info.isSuccess()) {
                    beauticians = info.data;
                    refreshTeachers();
                } else {
                    showToast(info.getMsg());
                }
            }
            break;
            case groupDetailMsg: {
                MeirProjDetailInfo info = (MeirProjDetailInfo) msg.obj;
                if (info.isSuccess()) {
                    projDetail = info.data;
                    bindNormalDetail();
                } else {
                    showToast(info.getMsg());
                }
            }
            break;
        }
    }

    /**
     * With at least one image, the pager gets ImagePagerAdapter and the counter starts at "1/n",
     * e.g. 3 images give "1/3", and page changes are tracked. Otherwise ProjectHeadPagerAdapter is
     * used and the counter text is left as it was.
     */
    private void showImages(List<String> imageUrls) {
        this.images = imageUrls;
        if (ListUtil.isNotEmpty(imageUrls)) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(this);
            imagePager.setAdapter(adapter);
            pageNumTv.setText("1/" + images.size());
            imagePager.setOnPageChangeListener(new PageChangeListener(this));
        } else {
            ProjectHeadPagerAdapter adapter = new ProjectHeadPagerAdapter(this);
            imagePager.setAdapter(adapter);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        inflater = LayoutInflater.from(this);
        adapter = new cn.lorrenia.android.widget.SectionAdapter();
        listView = (ListView) findViewById(R.id.proj_detail_listview);
        View headView = inflater.inflate(R.layout.proj_detail_top_layout, null);
        nameTv = (TextView) headView.findViewById(R.id.proj_detail_nameTv);
        imagePager = (ChildViewPager) headView.findViewById(R.id.proj_detail_img_pager);
        pageNumTv = (TextView) headView.findViewById(R.id.proj_detail_img_pagenum);
        priceTv = (TextView) headView.findViewById(R.id.proj_detail_priceTv);
        buyerCountTv = (TextView) headView.findViewById(R.id.proj_detail_dopersonTv);
        originalPriceTv = (TextView) headView.findViewById(R.id.proj_detail_dmjTv);
        originalPriceTv.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing has to be included again next to
        // the strike-through used for the original price.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        descWebView = (WebView) headView.findViewById(R.id.proj_detail_descView);
        teacherCountTv = (TextView) headView.findViewById(R.id.proj_detail_teachNumTv);
        serviceTimeTv = (TextView) headView.findViewById(R.id.meirproj_item_timeTv);
        serviceTimeLayout = headView.findViewById(R.id.meirproj_item_timeLayout);
        orderButton = (TextView) findViewById(R.id.proj_detail_ordercommit_btn);
        orderButton.setOnClickListener(this);
        adapter.addView(headView);
        topAdapter = new ProjectBeauticianAdapter(this);
        adapter.addAdapter(topAdapter);
        listView.setAdapter(adapter);
        // The description page is loaded from descUrl with JavaScript on, and
        // ShowMoreWebViewClient handles its navigation.
        descWebView.getSettings().setJavaScriptEnabled(true);
        descWebView.setWebViewClient(new ShowMoreWebViewClient(this));
    }

    /**
     * Sends targetId as the service id whatever the detail type is; the reply arrives as
     * teacherListMsg.
     */
    private void requestTechByService() {
        GetTechByServiceReq req = new GetTechByServiceReq();
        req.service_id = targetId;
        apiClient.getTechByService(messageHandler, teacherListMsg, req);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.proj_detail_ordercommit_btn: {
                if (!type.equals("type_group") && !type.equals("type_ms")) {
                    Intent intent = new Intent(this, OrderActivity.class);
                    List<String> ids = new ArrayList<String>();
                    List<String> titles = new ArrayList<String>();
                    ids.add(targetId);
                    titles.add(title);
                    intent.putExtra("service_id", (Serializable) ids);
                    intent.putExtra("service_title", (Serializable) titles);
                    intent.putExtra("orderType", 1);
                    startActivityChecked(intent, true);
                } else if (type.equals("type_group")) {
                    Intent intent = new Intent(this, OrderActivity.class);
                    List<String> ids = new ArrayList<String>();
                    List<String> titles = new ArrayList<String>();
                    ids.add(targetId);
                    titles.add(title);
                    intent.putExtra("service_id", (Serializable) ids);
                    intent.putExtra("service_title", (Serializable) titles);
                    intent.putExtra("orderType", 1);
                    intent.putExtra("is_group", 1);
                    startActivityChecked(intent, true);
                } else {
                    Intent intent = new Intent(this, OrderEnsureActivity.class);
                    intent.putExtra("time_str", serviceTimeStr);
                    intent.putExtra("detailType", type);
                    intent.putExtra("beaticianInfo", techInfo);
                    intent.putExtra("detail", rushProjDetail);
                    intent.putExtra("rush_id", targetId);
                    startActivityChecked(intent, true);
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        requestTechByService();
    }

    /**
     * The count falls back to 0 when the list is empty or null; 4 technicians show "4位".
     */
    private void refreshTeachers() {
        topAdapter.notifyDataSetChanged();
        int count = 0;
        if (ListUtil.isNotEmpty(beauticians)) {
            count = beauticians.size();
        }
        teacherCountTv.setText(count + "位");
    }

    /**
     * Gives the web view a fixed height of 130dp converted to pixels; the rush binding leaves its
     * height as laid out.
     */
    public void bindNormalDetail() {
        nameTv.setText(title);
        priceTv.setText(StringUtils2.formatPrice(projDetail.price));
        buyerCountTv.setText(projDetail.sales + "人做过");
        originalPriceTv.setText(StringUtils2.formatPrice(projDetail.price_ori));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(130, this));
        descWebView.setLayoutParams(layoutParams);
        descWebView.loadUrl(descUrl);
        showImages(projDetail.image);
        orderButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the order button state first from the sale start and then from stock, so a sold-out
     * state overrides the open state.
     */
    private void bindRushDetail() {
        nowTime = rushProjDetail.now_time;
        rushStart = rushProjDetail.rush_start;
        // Parses both times as longs outside the try block below, so a non-numeric value throws
        // here. For example, now 1000 and start 2000 give the grey, unclickable "not started"
        // button.
        if (Long.valueOf(nowTime) < Long.valueOf(rushStart)) {
            orderButton.setText(getString(R.string.proj_not_start));
            orderButton.setBackgroundResource(R.drawable.click_btn_bg_gray);
            orderButton.setClickable(false);
        } else {
            orderButton.setText(getString(R.string.order_proj_now));
            orderButton.setBackgroundResource(R.drawable.redtop_order_select_bg);
            orderButton.setClickable(true);
        }

        techInfo = rushProjDetail.tech_info;
        showImages(rushProjDetail.image);
        nameTv.setText(title);
        priceTv.setText(StringUtils2.formatPrice(rushProjDetail.rush_price));
        buyerCountTv.setText(rushProjDetail.sales + "件已秒杀,剩余" + rushProjDetail.stock);
        originalPriceTv.setText(StringUtils2.formatPrice(rushProjDetail.price));
        descWebView.loadUrl(descUrl);
        // Both ends are formatted by DateUtil.formatShortDateTime and joined with "~"; this same
        // string is later sent as time_str.
        serviceTimeStr = DateUtil.formatShortDateTime(rushProjDetail.service_start) + "~" + DateUtil.formatShortDateTime(rushProjDetail.service_end);
        serviceTimeTv.setText(serviceTimeStr);

        // Stock "0" or below switches to the sold-out label and disables the button. Unparsable
        // stock shows a toast and skips the setVisibility call, so the button keeps its earlier
        // visibility.
        try {
            int stock = Integer.parseInt(rushProjDetail.stock);
            if (stock <= 0) {
                orderButton.setText("已被抢购完");
                orderButton.setBackgroundResource(R.drawable.click_btn_bg_gray);
                orderButton.setClickable(false);
            }
            orderButton.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e) {
            showToast("数据有误");
        }
    }

}
