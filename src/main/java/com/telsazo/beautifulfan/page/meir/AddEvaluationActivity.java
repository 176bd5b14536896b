/*
 * Shows a beautician's profile and lets the user send a star rating with a written evaluation for
 * them. onCreate reads the beautician id, an optional order id and the caller's name from the
 * intent, then requests the profile. The profile reply and the submit reply both come back through
 * onMessage on the shared handler, told apart by detailWhat and submitWhat. Tapping commit first
 * validates the trimmed text into content; only then does submitEvaluation send teacherId,
 * orderId, star and content.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.page.user.MyOrderFormActivity;
import com.telsazo.beautifulfan.request.meir.AddTeacherEvaluationReq;
import com.telsazo.beautifulfan.request.meir.GetTeacherDetailReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

/**
 * 添加美容师评价界面
 */
public class AddEvaluationActivity extends BaseActivity {

    /**
     * Message codes that tag the two request kinds, so onMessage can tell the profile reply from
     * the submit reply; they must differ from each other.
     */
    private final int detailWhat = 1;
    private final int submitWhat = 2;

    String teacherId;
    String orderId;
    String fromPage;
    BeauticianDetailInfo.BeauticianDetailData teacherDetail;
    /**
     * Rating sent with the evaluation; onRefresh sets it to 5 before any request goes out.
     */
    int star;
    /**
     * Trimmed text copied from contentEdit by validateContent; submitEvaluation sends this field,
     * so validation has to run first.
     */
    String content;

    ImageView headImage;
    TextView nameText, positionText, serviceText, hiddenView, commitView;
    RadioGroup starGroup;
    EditText contentEdit;

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case detailWhat:
                BeauticianDetailInfo info = (BeauticianDetailInfo) msg.obj;

                if (info.isSuccess()) {
                    teacherDetail = info.data;
                    showDetail();
                } else {
                    showToast(info.getMsg());
                }
                break;

            case submitWhat:
                CommonResult result = (CommonResult) msg.obj;
                if (result.isSuccess()) {
                    // RESULT_OK is set only when the page was opened from MyOrderFormActivity,
                    // identified by its simple class name in the fromAc extra, so that screen gets
                    // a result. From anywhere else the page just closes. fromPage is null when the
                    // extra is missing.
                    if (fromPage != null && fromPage.equals(MyOrderFormActivity.class.getSimpleName())) {
                        showToast("评价成功，感谢您的评价");
                        Intent intent = new Intent(this, MyOrderFormActivity.class);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("评价成功，感谢您的评价");
                        finish();
                    }

                } else {
                    showToast(result.getMsg());
                }
                break;
        }
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.pj_meirongshi));

        headImage = (ImageView) findViewById(R.id.btcianitem_head);
        nameText = (TextView) findViewById(R.id.textView_btcianitem_name);
        positionText = (TextView) findViewById(R.id.textView_btcianitem_position);
        serviceText = (TextView) findViewById(R.id.textView_btcianitem_worktime);
        hiddenView = (TextView) findViewById(R.id.textView_btcianitem_select);
        // The selection label from the item layout is hidden but still takes up its space, because
        // the visibility is INVISIBLE and not GONE.
        hiddenView.setVisibility(View.INVISIBLE);
        starGroup = (RadioGroup) findViewById(R.id.radioGroup_pjstar);
        contentEdit = (EditText) findViewById(R.id.add_evalu_et);
        commitView = (TextView) findViewById(R.id.add_evalu_commit_tv);

        commitView.setOnClickListener(this);

        starGroup.setOnCheckedChangeListener(new RatingCheckListener(this));
    }

    public void onRefresh() {
        star = 5;
        // Intent extras: id is the beautician, fromAc is the caller's simple class name and
        // orderId is optional; a missing extra reads as null.
        teacherId = getIntent().getStringExtra("id");
        fromPage = getIntent().getStringExtra("fromAc");
        orderId = getIntent().getStringExtra("orderId");

        GetTeacherDetailReq req = new GetTeacherDetailReq();
        req.tid = teacherId;

        apiClient.getTechDetail(messageHandler, detailWhat, req);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_evaluation;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.add_evalu_commit_tv:
                if (validateContent()) {
                    submitEvaluation();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onRefresh runs once, right after super.onCreate, so the profile is requested only when
        // the page is created.
        onRefresh();
    }

    public void showDetail() {

        // Without an image URL the head view keeps whatever the layout gives it.
        if (StringUtils2.isNotEmpty(teacherDetail.image)) {
            imageLoader.displayImage(teacherDetail.image, headImage);
        }

        nameText.setText(teacherDetail.name);
        positionText.setText(teacherDetail.position);
        // Example: service_count 12 and service_time 3 give "服务项目：12  从业：3年".
        serviceText.setText("服务项目：" + teacherDetail.service_count + "  从业：" + teacherDetail.service_time + "年");
    }

    private void submitEvaluation() {
        AddTeacherEvaluationReq req = new AddTeacherEvaluationReq();
        req.tid = teacherId;
        // An empty or null order id leaves orderid unset on the request, so an evaluation can be
        // sent without an order.
        if (StringUtils2.isNotEmpty(orderId)) {
            req.orderid = orderId;
        }
        req.star = star;
        req.content = content;
        apiClient.evaluateTech(messageHandler, submitWhat, req);

    }

    private boolean validateContent() {
        content = contentEdit.getText().toString().trim();

        // Whitespace-only input is trimmed to empty and rejected here, so no request is sent.
        if (StringUtils2.isEmpty(content)) {
            showToast("请填写评价内容");
            return false;
        }

        return true;
    }

}
