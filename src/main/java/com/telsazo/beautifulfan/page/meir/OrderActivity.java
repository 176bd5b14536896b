/*
 * Books an appointment in three steps: service time, beautician and service items. The intent's
 * "orderType" decides their order (0 time first, 1 items first, 2 beautician first) and which step
 * must be done before each row can be opened. Each row opens a picker with startActivityForResult
 * (1 beautician, 2 time, 3 items). onActivityResult merges each result into the shared selection
 * fields (timeId/day, beauticianUid/beautician, serviceIdList) and redraws that row's value
 * drawer. The commit row appears only when all three are set. A successful appoint response (what
 * 1) clears the selection and opens OrderSuccessActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.meir.OrderAppointReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.BeaticianInfo;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.InviteFrientView;

import java.util.List;

import cn.lorrenia.android.widget.SectionAdapter;

public class OrderActivity extends BaseActivity {
    // ////////////////////////////////////////////////// field ///////////////
    // list view
    ListView orderListView;

    // inflater
    LayoutInflater inflater;

    // adapter
    SectionAdapter adapter;

    // 选择时间 选择美容师 选择项目
    View timeItemView;
    View beauticianItemView;
    View projItemView;
    View firstStepView; // 第一步的itemview
    View secondStepView; // 第二步的itemview
    View thirdStepView; // 第三步的itemview

    // 预约步骤 0=时间,1=项目,2=美容师
    int orderType;
    private final int defaultOrderType = 1;
    // 是否快速预约
    boolean isQuick;
    // 时间的选择布局
    View timeSelectLayout;
    View timeBottomLayout;
    View timeValueLayout;
    TextView timeValueTv;
    ImageView timeCancelIv;
    // 美容师的选择布局
    View beauticianSelectLayout;
    View beauticianBottomLayout;
    View beauticianValueLayout;
    TextView beauticianValueTv;
    ImageView beauticianCancelIv;
    // 项目的选择布局
    View projSelectLayout;
    View projBottomLayout;
    InviteFrientView projView;
    // 确认预约view
    View commitBottomView;

    // ------------------------------------ 各个步骤id --------------------------------
    // 服务时间id
    public String timeId;
    // 美容师uid
    public String beauticianUid;
    // 美容师
    BeaticianInfo beautician;
    // 服务项目id列表
    List<String> serviceIdList;
    // 服务项目titile列表
    List<String> serviceTitleList;
    // 服务项目id
    public String serviceIds;
    // 时间选择的时间
    public String timeStr;
    // 时间显示day
    public String day;
    // 是否多人  1=多人，0=单人
    int isGroup;

    // /////////////////////////////////////////////////// method ////////////////////////////////////////////////////

    private void handleTimeResult(Intent data) {
        // "js" is an optional beautician that the time picker, or a quick-booking intent, may
        // return together with the time.
        String time_id = data.getStringExtra("time_id");
        String day = data.getStringExtra("day");
        BeaticianInfo pickedBeautician = (BeaticianInfo) data.getSerializableExtra("js");
        // 如果之前选定了时间，而此次选择的时间或日期与之前的不一致 --》清除美容师
        // 此处需要判断day是否也和之前选择的一样，不能简单的把day置空
        if(StringUtils2.isNotEmpty(this.timeId) && StringUtils2.isNotEmpty(this.day) && StringUtils2.isNotEmpty(time_id) && 
        		(!this.timeId.equals(time_id) || !day.equals(this.day))){
            // The previous choice is dropped only when an earlier time and day exist and the new
            // non-empty time differs in id or in day. Example: old "7"/Mon, new "7"/Tue clears the
            // beautician; old "7"/Mon, new "7"/Mon keeps it.
            clearBeauticianSelection();
        }
        // 如果此次选择了美容师，则应当更新布局
        if (pickedBeautician != null) {
            // This runs after the clearing above, so a beautician returned with the new time
            // replaces the old one rather than being cleared.
            handleBeautician(data);
            updateCommitVisibility();
        }
        // 在之前美容师的判读后，重新给timeId赋值，不然不会判断了--！！！
        this.timeId = time_id;
        this.timeStr = data.getStringExtra("time_str");
        this.day = day;
        // 时间item后的抽屉数据的更新
        if(StringUtils2.isNotEmpty(this.timeId) && StringUtils2.isNotEmpty(this.timeStr)){
            timeBottomLayout.setVisibility(View.VISIBLE);
            timeValueTv.setText(this.timeStr);
        }
    }

    // 恢复视图的位置和透明度
    void restoreView(View view) {
        // Undoes slideOut at once, with offset 0 and full opacity, so a view hidden by that
        // animation can be shown again.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F})
                .setDuration(1L);
        ObjectAnimator collapse = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F}).setDuration(1L);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(0L);
        set.setTarget(view);
        set.playTogether(slideOut, collapse);
        set.start();
    }

    private void collapseView(View parent, View view) {
        // Slides the value layout out by its full measured width. OrderAnimatorListener receives
        // both the drawer and the value layout so it can act on them when the animation ends.
        final AnimatorSet slideOut = slideOut(parent, parent.getMeasuredWidth());
        slideOut.start();
        slideOut.addListener(new OrderAnimatorListener(this, view, parent));
    }

    /**
     * 当点击tagview，则此处收起tagview，伸缩动画之外，需要将taglayout上去。
     *
     * @param bottomView 要收起的标签
     * @param selectId 标签对应的项目id
     * */
    void collapseWithText(View bottomView, String selectId) {
        // Moves only half the tag's width, unlike collapseView; TagRemoveListener gets the tag and
        // its service id.
        final AnimatorSet slideOut = slideOut(bottomView, bottomView.getMeasuredWidth() / 2);
        slideOut.start();
        slideOut.addListener(new TagRemoveListener(this, bottomView, selectId));
    }

    // 处理服务项目列表
    private void handleServiceList(Intent intent) {
        // Both lists are replaced by the extras. The loop walks the titles and takes the id at the
        // same index, so the id list must be at least as long as the title list.
        serviceIdList = (List<String>) intent.getSerializableExtra("service_id");
        serviceTitleList = (List<String>) intent.getSerializableExtra("service_title");
        // Old tags are always removed. When the new list is empty, the drawer's visibility is left
        // as it was.
        projView.removeAllViews();
        if (ListUtil.isNotEmpty(serviceIdList)) {
            for (int i = 0; i < serviceTitleList.size(); i++) {
                String title = serviceTitleList.get(i);
                View projItem = createSelectedItem(title, serviceIdList.get(i));
                projView.addView(projItem);
            }
            projBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    // 处理美容师
    private void handleBeautician(Intent intent) {
        // The field is overwritten even when "js" is absent. In that case beautician becomes null
        // while beauticianUid keeps its old value.
        beautician = (BeaticianInfo) intent.getSerializableExtra("js");
        // 处理美容师item后的抽屉数据的更新
        if (beautician != null) {
            if (StringUtils2.isNotEmpty(beautician.uid)) {
                beauticianBottomLayout.setVisibility(View.VISIBLE);
                beauticianValueTv.setText(beautician.name);
            }
            // The uid is copied even when empty; the drawer is shown only for a non-empty uid.
            this.beauticianUid = beautician.uid;
        }
    }

    // 初始化步骤的视图
    private void initStepViews() {
        // Maps the three row views to step positions as the field comment on orderType says.
        // orderType must be 0, 1 or 2, or the step views stay null. This relies on initViews
        // having already inflated the rows and set the inflater.
        switch (orderType) {
            case 0:
                firstStepView = timeItemView;
                secondStepView = beauticianItemView;
                thirdStepView = projItemView;
                break;
            case 1:
                firstStepView = projItemView;
                secondStepView = beauticianItemView;
                thirdStepView = timeItemView;
                break;
            case 2:
                firstStepView = beauticianItemView;
                secondStepView = projItemView;
                thirdStepView = timeItemView;
                break;
        }
        ((TextView) firstStepView.findViewById(R.id.order_step_tv)).setText(getString(R.string.order_step_one));
        ((TextView) secondStepView.findViewById(R.id.order_step_tv)).setText(getString(R.string.order_step_two));
        ((TextView) thirdStepView.findViewById(R.id.order_step_tv)).setText(getString(R.string.order_step_three));
        // The list rows are separator, step 1, separator, step 2, separator, step 3, separator,
        // commit: eight views in all.
        adapter = new SectionAdapter();
        orderListView = (ListView) findViewById(R.id.order_listview);
        View separatorView = inflater.inflate(R.layout.common_three_line_large,
                null);
        adapter.addView(separatorView);
        adapter.addView(firstStepView);

        separatorView = inflater.inflate(R.layout.common_three_line_large, null);
        adapter.addView(separatorView);
        adapter.addView(secondStepView);

        separatorView = inflater.inflate(R.layout.common_three_line_large, null);
        adapter.addView(separatorView);
        adapter.addView(thirdStepView);

        separatorView = inflater.inflate(R.layout.common_three_line_large, null);
        adapter.addView(separatorView);

        // 初始化提交预约
        commitBottomView = inflater.inflate(R.layout.order_commit_bottom_view, null);
        TextView commitTv = (TextView) commitBottomView.findViewById(R.id.order_commit_tv);
        commitTv.setOnClickListener(this);
        adapter.addView(commitBottomView);
        // Hidden until updateCommitVisibility sees all three selections.
        commitBottomView.setVisibility(View.GONE);
        orderListView.setAdapter(adapter);
    }

    private void clearTimeSelection() {
        // The slide-out runs only when the drawer is visible. timeId and day are cleared, but
        // timeStr keeps its text.
        if (timeBottomLayout.getVisibility() == View.VISIBLE) {
            collapseView(timeValueLayout, timeBottomLayout);
        }
        if (StringUtils2.isNotEmpty(timeId)){
            timeId = null;
        }
        if (StringUtils2.isNotEmpty(day)){
            day = null;
        }
    }

    private void clearBeauticianSelection() {
        // Only the uid is cleared; the beautician object stays in place.
        if (beauticianBottomLayout.getVisibility() == View.VISIBLE) {
            collapseView(beauticianValueLayout, beauticianBottomLayout);
        }
        if (StringUtils2.isNotEmpty(beauticianUid)){
            beauticianUid = null;
        }
    }

    private void clearProjSelection() {
        // Removes the tags and the joined serviceIds; serviceIdList itself is not changed here.
        projView.removeAllViews();
        if (projBottomLayout.getVisibility() == View.VISIBLE) {
            projBottomLayout.setVisibility(View.GONE);
        }
        if (StringUtils2.isNotEmpty(serviceIds)){
            serviceIds = null;
        }
    }

    // 重置确定预约可见性
    final void updateCommitVisibility() {
        // The commit row's visibility follows these three checks, so each handler that changes a
        // selection calls this afterwards.
        if (StringUtils2.isNotEmpty(timeId)
                && StringUtils2.isNotEmpty(beauticianUid)
                && ListUtil.isNotEmpty(serviceIdList)) {
            commitBottomView.setVisibility(View.VISIBLE);
        } else {
            commitBottomView.setVisibility(View.GONE);
        }
    }

    // 提交订单
    final void submitOrder() {
        // validateOrder shows a toast for the first missing step and stops the request there.
        if (validateOrder()) {
            // 拼缀proj_id
            buildServiceIds();
            OrderAppointReq req = new OrderAppointReq();
            req.time_id = timeId;
            req.tid = beauticianUid;
            req.service_id = serviceIds;
            req.day = day;
            req.is_group = isGroup;
            // The request uses what 1, which onMessage handles as the appointment response.
            apiClient.appoint(messageHandler, 1, req);
        }
    }

    // 拼缀服务项目列表
    private void buildServiceIds() {
        // Joins the ids with commas, for example ["3","8","12"] gives "3,8,12" and ["3"] gives
        // "3". An empty or null list leaves serviceIds unchanged.
        StringBuffer buffer = new StringBuffer();
        if (ListUtil.isNotEmpty(serviceIdList)) {
            // 如果服务项目为多个
            for (int i = 0; i < serviceIdList.size(); i++) {
                String id = serviceIdList.get(i);
                if (i < serviceIdList.size() - 1) {
                    buffer.append(id).append(",");
                } else {
                    buffer.append(id);
                }
            }
            serviceIds = buffer.toString();
        }

    }

    private boolean validateOrder() {
        // The checks run in the order time, beautician, items, so only one toast is shown for each
        // tap.
        boolean flag = false;
        // 如果时间未选择
        if (StringUtils2.isEmpty(timeId)) {
            showToast("请选择服务时间");
        }
        // 美容师未选择
        else if (StringUtils2.isEmpty(beauticianUid)) {
            showToast("请选择美容师");
        }
        // 项目未选择
        else if (!ListUtil.isNotEmpty(serviceIdList)) {
            showToast("请选择项目");
        } else {
            flag = true;
        }
        return flag;

    }

    // 根据选择的项目，设置对应的view
    public View createSelectedItem(String proj, String id) {
        // Each tag carries a 5dp left margin. Its cancel icon gets a listener holding the tag and
        // its service id, so that one item can be removed.
        View projItem = inflater.inflate(R.layout.select_unselect_layout, null);
        TextView valueTv = (TextView) projItem.findViewById(R.id.order_beautician_select_value_tv);
        valueTv.setText(proj);
        ImageView cancelIv = (ImageView) projItem.findViewById(R.id.order_beautician_select_cancel_iv);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(DensityUtils.dip2px(5,this), 0, 0, 0);
        projItem.setLayoutParams(lp);
        // 给每个标签填加事件，然后去除此tagview
        cancelIv.setOnClickListener(new OrderActionClickListener(this, projItem, id));
        return projItem;
    }


    // 向左滑出并淡出的动画
    AnimatorSet slideOut(View view, int offsetX) {
        // Returned unstarted so callers can start it. Over 300 ms it moves the view left by
        // offsetX and fades it out: for a width of 400, collapseView uses -400 and
        // collapseWithText uses -200.
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, -offsetX})
                .setDuration(300L);
        ObjectAnimator collapse = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F})
                .setDuration(300L);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300L);
        set.setTarget(view);
        set.playTogether(translate, collapse);
        return set;
    }

    // /////////////////////////////////////////////////// override methods ////////////////////////////////////////////////////
    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case 1:
                CommonResult result = (CommonResult)msg.obj;
                // On success all three selections are cleared before this screen closes; on
                // failure the server message is shown and the selection is kept.
                if (result.isSuccess()){
                    //清空选择
                    clearProjSelection();
                    clearBeauticianSelection();
                    clearTimeSelection();
                    updateCommitVisibility();
                    this.goToActivity(OrderSuccessActivity.class);
                    this.finish();
                } else{
                    showToast(result.getMsg());
                }
                break;
        }
    }

    @Override
    public void initViews() {
        // Builds the three row views off-screen; initStepViews later places them into the list in
        // the step order.
        inflater = LayoutInflater.from(this);
        setTitleText(getString(R.string.menu_name2));
        // 初始化时间
        timeItemView = inflater.inflate(R.layout.order_item_time_select, null);
        timeSelectLayout = timeItemView.findViewById(R.id.order_time_select_layout);
        timeSelectLayout.setOnClickListener(this);
        timeBottomLayout = timeItemView.findViewById(R.id.order_time_select_bottom_layout);
        timeValueLayout = timeItemView.findViewById(R.id.order_time_select_value_layout);
        timeValueTv = (TextView) timeItemView.findViewById(R.id.order_time_select_value_tv);
        timeCancelIv = (ImageView) timeItemView.findViewById(R.id.order_time_select_cancel_iv);
        timeCancelIv.setOnClickListener(this);
        // 初始化美容师
        beauticianItemView = inflater.inflate(R.layout.order_item_beautician_select, null);
        beauticianSelectLayout = beauticianItemView.findViewById(R.id.order_beautician_select_layout);
        beauticianSelectLayout.setOnClickListener(this);
        beauticianBottomLayout = beauticianItemView.findViewById(R.id.order_beautician_select_bottom_layout);
        beauticianValueLayout = beauticianItemView.findViewById(R.id.order_beautician_select_value_layout);
        beauticianValueTv = (TextView) beauticianItemView.findViewById(R.id.order_beautician_select_value_tv);
        beauticianCancelIv = (ImageView) beauticianItemView.findViewById(R.id.order_beautician_select_cancel_iv);
        beauticianCancelIv.setOnClickListener(this);
        // 初始化项目
        projItemView = inflater.inflate(R.layout.order_item_proj_select, null);
        projSelectLayout = projItemView.findViewById(R.id.order_proj_select_layout);
        projSelectLayout.setOnClickListener(this);
        projBottomLayout = projItemView.findViewById(R.id.order_proj_select_bottom_layout);
        projView = (InviteFrientView) projItemView.findViewById(R.id.order_proj_selectproj_view);
    }

    public void onRefresh() {
        // Prefills from the launching intent. orderType 0 prefills nothing, and 1 takes the items
        // passed from a project detail.
        switch (orderType) {
        // 此处为从项目详情进入
            case 1:
                handleServiceList(getIntent());
                break;
            // 此处从美容师进入
            // 如果是快速预约，则自动填入美容师、项目和时间
            case 2:
                isQuick = getIntent().getBooleanExtra("isquick", false);
                // Quick booking fills beautician, items and time from the same intent.
                // handleTimeResult reads "js" again and reapplies the beautician; no clearing
                // happens, because no earlier time is set.
                if (isQuick) {
                    handleBeautician(getIntent());
                    handleServiceList(getIntent());
                    handleTimeResult(getIntent());
                    updateCommitVisibility();
                } else {
                    handleBeautician(getIntent());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("OrderFragment--onActivityResult--requestCode="
                + requestCode + ";resultCode=" + resultCode);
        // Cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择美容师回来
                case 1:
                    handleBeautician(data);
                    updateCommitVisibility();
                    break;
                // 选择时间回来，时间变化时重置美容师
                case 2:
                    handleTimeResult(data);
                    updateCommitVisibility();
                    break;
                // 选择项目回来，重置为单人
                case 3:
                    handleServiceList(data);
                    updateCommitVisibility();
                    // A new item choice always resets booking to single-person, whatever
                    // "is_group" the intent gave.
                    isGroup = 0;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 时间选择前的样式
            case R.id.order_time_select_layout:
            	// Each case checks the steps that come before time in this order. A break leaves
            	// only the inner switch and goes on to open the time picker.
            	switch (orderType) {
                case 0:
                    break;
                case 1:
                // 如果项目为空
                if (!ListUtil.isNotEmpty(serviceIdList)) {
                    showToast("请选择项目");
                    return;
                }
                // 美容师未选择
                else if (StringUtils2.isEmpty(beauticianUid)) {
                    showToast("请选择美容师");
                    return;
                }
                    break;
                case 2:
                // 如果美容师未选择
                if (StringUtils2.isEmpty(beauticianUid)) {
                    showToast("请选择美容师");
                    return;
                }
                // 项目未选择
                else if (!ListUtil.isNotEmpty(serviceIdList)) {
                    showToast("请选择项目");
                    return;
                }
                    break;
            }
                // 跳转时间选择
                Intent timeIntent = new Intent(this, TimeSelectActivity.class);
                // 如果已经选择美容师，则根据美容师id选择对应的时间
                if (StringUtils2.isNotEmpty(this.beauticianUid)){
                    timeIntent.putExtra("tid", this.beauticianUid);
                    // beauticianUid is only set together with beautician in handleBeautician, so
                    // beautician is non-null here.
                    timeIntent.putExtra("tname", this.beautician.name);
                }
                timeIntent.putExtra("fromAc", this.getClass().getSimpleName());
                startActivityForResult(timeIntent,
                        2);
                break;
            // 取消时间选择
            case R.id.order_time_select_cancel_iv:
                clearTimeSelection();
                // When time is the first step, cancelling it also drops the beautician chosen
                // after it.
                switch (orderType) {
                case 0:
                    clearBeauticianSelection();
                    break;
                }
                updateCommitVisibility();
                break;
            // 美容师选择前的样式
            case R.id.order_beautician_select_layout:
                // 判断时间和项目是否有选择
                switch (orderType) {
                case 0:
                    // 如果时间未选择
                    if (StringUtils2.isEmpty(timeId)) {
                        showToast("请选择时间");
                        return;
                    }
                    break;
                case 1:
                    // 如果项目为空
                    if (!ListUtil.isNotEmpty(serviceIdList)) {
                        showToast("请选择项目");
                        return;
                    }
                    break;
                }
                Intent beauticianIntent = new Intent(this, SelectBeauticianActivity.class);
                // 传入来源页面的类名
                beauticianIntent.putExtra("fromAc", this.getClass().getSimpleName());
                // The current time and day are passed on so the beautician picker can match them.
                if (StringUtils2.isNotEmpty(this.timeId)){
                    beauticianIntent.putExtra("time_id", this.timeId); 
                }
                if(StringUtils2.isNotEmpty(this.day)){
                    beauticianIntent.putExtra("day", this.day);
                }
                startActivityForResult(beauticianIntent, 1);
                break;
            // 点击即可取消美容师
            case R.id.order_beautician_select_cancel_iv:
                clearBeauticianSelection();
                // In orders 1 and 2 time comes after the beautician, so it is cleared as well; in
                // order 0 it is kept.
                switch (orderType) {
                case 0:
                    break;
                case 1:
                    // 当美容师被取消时，时间步骤如果已经选了，则取消。
                    clearTimeSelection();
                    break;
                case 2:
                    clearTimeSelection();
                    break;
                }
                updateCommitVisibility();
                break;
            // 项目选择前的样式
            case R.id.order_proj_select_layout:
                // orderType 1 has no precondition because items are the first step; 0 needs time
                // and beautician, and 2 needs the beautician.
                switch (orderType) {
                case 0:
                	//需要判断美容师，
                	//        和时间
                    // 如果时间未选择
                    if (StringUtils2.isEmpty(timeId)) {
                        showToast("请选择时间");
                        return;
                    }
                    // 美容师为空
                    if (StringUtils2.isEmpty(beauticianUid)) {
                        showToast("请选择美容师");
                        return;
                    }
                    break;
                case 1:
                    break;
                case 2:
                    // 美容师为空
                    if (StringUtils2.isEmpty(beauticianUid)) {
                        showToast("请选择美容师");
                        return;
                    }
                    break;
                }
                Intent proj = new Intent(this, OrderSelectProjActivity.class);
                // 传入来源页面的类名
                proj.putExtra("fromAc", this.getClass().getSimpleName());
                startActivityForResult(proj, 3);
                break;
            case R.id.order_commit_tv:
                // 提交预约
                showConfirmDialog("确定预约吗", new OrderDialogCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderType defaults to 0 (time first) and is_group to 0 (single person). Both must be
        // read before initStepViews and onRefresh, which depend on them.
        orderType = getIntent().getIntExtra("orderType", 0);
        isGroup = getIntent().getIntExtra("is_group", 0);
        initStepViews();
        onRefresh();
    }
}
