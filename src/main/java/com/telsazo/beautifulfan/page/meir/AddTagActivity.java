/*
 * Lets the user view and add impression tags for one beautician. onRefresh reads the intent and
 * always requests the tags already given (myTagWhat). Unless the page is show-only, it also shows
 * the input section and loads suggested tags (getTagWhat). A typed tag goes out through submitTag
 * and a tag id through setImpression. Both success replies update the own-tag row the same way:
 * they raise the count on the view whose key equals tagName, or append a new view. Each own-tag
 * TextView carries its keyword under tag_key and a count under tag_value, and myTagViews holds the
 * same views as impressionView, in the same order.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.meir.GetMyTagReq;
import com.telsazo.beautifulfan.request.meir.GetTagReq;
import com.telsazo.beautifulfan.request.meir.SetTagReq;
import com.telsazo.beautifulfan.request.meir.SetTechImpressionReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.GetMyTagInfo;
import com.telsazo.beautifulfan.response.meir.GetTagInfo;
import com.telsazo.beautifulfan.share.ListUtil;
import com.telsazo.beautifulfan.share.StringUtils2;
import com.telsazo.beautifulfan.widget.InviteFrientView;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity {

    /**
     * Message codes for the four requests; onMessage dispatches on them, so each must be unique.
     */
    private final int setTagWhat = 3;
    private final int getTagWhat = 2;
    private final int addTagWhat = 4;
    private final int myTagWhat = 5;

    /**
     * 美容师id
     */
    String teacherId;
    String beauticianName;
    String orderId;
    /**
     * Comes from the ifShow extra. When true, the suggestion and input section is hidden and
     * suggested tags are not requested by onRefresh.
     */
    boolean showOnly;
    /**
     * Both success handlers match views against this field and label new views with it, so it must
     * hold the tag of the request whose reply is being handled.
     */
    String tagName;
    int tagPosition;

    List<GetTagInfo.TagItemInfo> commonTags;
    List<GetMyTagInfo.MyTagItemInfo> myTags;

    List<TextView> commonViews;
    /**
     * Views of the own-tag row; searched by tag_key when a tag reply succeeds, and cleared
     * together with impressionView in showMyTags.
     */
    List<TextView> myTagViews;
    InviteFrientView impressionView, commonView;
    View secondView, impressionAddView;
    TextView beauticianNameText, ensureText, changeText;
    EditText tagEdit;

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case getTagWhat:
                GetTagInfo info = (GetTagInfo) msg.obj;

                if (info.isSuccess()) {
                    // An empty suggestion list keeps the earlier suggestions on screen, since
                    // showCommonTags is not called.
                    if (ListUtil.isNotEmpty(info.data)) {
                        commonTags = info.data;
                        showCommonTags();
                    }
                } else {
                    showToast(info.getMsg());
                }
                break;

            case addTagWhat:
                CommonResult result = (CommonResult) msg.obj;

                if (result.isSuccess()) {
                    // For a tag already shown, the label becomes keyword+old value and the stored
                    // value goes up by one, so the text stays one behind the value. Example:
                    // stored 2 with text "tag+1" becomes text "tag+2" with stored 3.
                    if (ListUtil.isNotEmpty(myTagViews)) {
                        for (int i = 0; i < myTagViews.size(); i++) {
                            TextView itemView = myTagViews.get(i);
                            String key = (String) itemView.getTag(R.id.tag_key);

                            if (tagName.equals(key)) {
                                int value = (Integer) itemView.getTag(R.id.tag_value);
                                itemView.setText(tagName + "+" + value);
                                itemView.setTag(R.id.tag_value, value + 1);
                                // return leaves onMessage entirely, so addTagView below runs only
                                // when no view matched.
                                return;
                            }
                        }
                    }

                    // No matching view: one is appended with stored value 1 and shown without a
                    // count.
                    addTagView(tagName);
                } else {
                    showToast(result.getMsg());
                }
                break;

            case myTagWhat:
                GetMyTagInfo getMyTagInfo = (GetMyTagInfo) msg.obj;

                if (getMyTagInfo.isSuccess()) {
                    // An empty own-tag list leaves impressionView and myTagViews as they were.
                    if (ListUtil.isNotEmpty(getMyTagInfo.data)) {
                        myTags = getMyTagInfo.data;
                        showMyTags();
                    }
                } else {
                    showToast(getMyTagInfo.getMsg());
                }
                break;

            case setTagWhat:
                CommonResult setTagResult = (CommonResult) msg.obj;

                // Same update as the addTagWhat case, for the reply to setImpression.
                if (setTagResult.isSuccess()) {
                    if (ListUtil.isNotEmpty(myTagViews)) {
                        for (int i = 0; i < myTagViews.size(); i++) {
                            TextView itemView = myTagViews.get(i);
                            String key = (String) itemView.getTag(R.id.tag_key);

                            if (tagName.equals(key)) {
                                int value = (Integer) itemView.getTag(R.id.tag_value);
                                itemView.setText(tagName + "+" + value);
                                itemView.setTag(R.id.tag_value, value + 1);
                                return;
                            }
                        }
                    }

                    addTagView(tagName);
                } else {
                    showToast(setTagResult.getMsg());
                }
                break;
        }
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.tag_label));

        beauticianNameText = (TextView) findViewById(R.id.add_tag_beauticNameTv);
        impressionView = (InviteFrientView) findViewById(R.id.add_tag_impression_label_view);
        secondView = findViewById(R.id.add_tag_second_view);
        commonView = (InviteFrientView) findViewById(R.id.add_tag_common_label_view);
        ensureText = (TextView) findViewById(R.id.add_tag_add_label_ensureTv);
        tagEdit = (EditText) findViewById(R.id.add_tag_add_label_et);
        impressionAddView = findViewById(R.id.add_tag_add_label_view);
        changeText = (TextView) findViewById(R.id.add_tag_label_chanegoneTv);

        ensureText.setOnClickListener(this);
        changeText.setOnClickListener(this);

        // The view lists are created here, so the reply handlers and show methods depend on
        // initViews having run.
        myTagViews = new ArrayList<TextView>();
        commonViews = new ArrayList<TextView>();
    }

    public void onRefresh() {
        showOnly = getIntent().getBooleanExtra("ifShow", false);
        teacherId = getIntent().getStringExtra("id");
        beauticianName = getIntent().getStringExtra("name");
        // The name is shown as soon as it is read; a missing extra shows "null" after the prefix,
        // as Java string concatenation does.
        beauticianNameText.setText("美容师：" + beauticianName);
        orderId = getIntent().getStringExtra("orderId");

        // In show-only mode only the own tags are requested. Otherwise both requests go out and
        // their replies may arrive in either order, since each one fills its own row.
        if (showOnly) {
            secondView.setVisibility(View.GONE);
        } else {
            secondView.setVisibility(View.VISIBLE);
            requestTags();
        }
        requestMyTags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_tag;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.add_tag_add_label_ensureTv:
                // tagName is set before the checks, so even rejected input replaces it.
                tagName = tagEdit.getText().toString().trim();
                if (StringUtils2.isEmpty(tagName)) {
                    showToast("请输入标签");
                    return;
                }

                // Length is counted in chars of the trimmed text, so at most 8 characters pass.
                if (tagName.length() > 8) {
                    showToast("标签过长");
                    return;
                }

                submitTag();
                break;

            case R.id.add_tag_label_chanegoneTv:
                // Requests suggestions again; a non-empty reply rebuilds the suggestion row
                // through showCommonTags.
                requestTags();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRefresh();
    }

    /**
     * 显示常用标签
     */
    private void showCommonTags() {
        if (ListUtil.isNotEmpty(commonTags)) {
            // The row and its list are cleared together, so commonViews matches the suggestions on
            // screen.
            commonView.removeAllViews();
            commonViews.clear();

            for (int i = 0; i < commonTags.size(); i++) {
                GetTagInfo.TagItemInfo item = commonTags.get(i);
                TextView itemView = createTagView(item.keyword);
                itemView.setClickable(true);
                itemView.setTag(R.id.tag_key, item.keyword);
                // The listener is given this activity, the item's index and the item itself.
                itemView.setOnClickListener(new AddTagClickListener(this, i, item));
                commonViews.add(itemView);
                commonView.addView(itemView);
            }
        }
    }

    private void showMyTags() {
        if (ListUtil.isNotEmpty(myTags)) {
            impressionView.removeAllViews();
            myTagViews.clear();

            for (int i = 0; i < myTags.size(); i++) {
                GetMyTagInfo.MyTagItemInfo item = myTags.get(i);
                TextView itemView;

                // The stored value includes the tag itself, so the label shows one less: value "3"
                // gives "keyword+2", and value "1" gives the bare keyword. value must parse as an
                // integer.
                if (Integer.parseInt(item.value) > 1) {
                    itemView = createTagView(item.keyword + "+" + (Integer.parseInt(item.value) - 1));
                } else {
                    itemView = createTagView(item.keyword);
                }

                itemView.setClickable(true);
                itemView.setTag(R.id.tag_key, item.keyword);
                // The full parsed value is stored, and the reply handlers show it as the next
                // number.
                itemView.setTag(R.id.tag_value, Integer.parseInt(item.value));
                myTagViews.add(itemView);
                impressionView.addView(itemView);
            }
        }
    }

    private void requestTags() {
        GetTagReq req = new GetTagReq();
        req.tid = teacherId;

        apiClient.getTag(messageHandler, getTagWhat, req);
    }

    private void requestMyTags() {
        GetMyTagReq req = new GetMyTagReq();
        req.tid = teacherId;
        apiClient.getMyTag(messageHandler, myTagWhat, req);
    }

    private void addTagView(String content) {
        // Label and key come from the tagName field; stored value 1 means the tag is shown without
        // a count.
        TextView itemView = createTagView(tagName);
        itemView.setTag(R.id.tag_key, tagName);
        itemView.setTag(R.id.tag_value, 1);
        myTagViews.add(itemView);
        impressionView.addView(itemView);
    }

    private void submitTag() {
        SetTagReq req = new SetTagReq();
        req.keyword = tagName;
        req.tid = teacherId;
        if (StringUtils2.isNotEmpty(orderId)) {
            req.orderid = orderId;
        }
        // The reply is tagged addTagWhat rather than setImpression's setTagWhat, though onMessage
        // handles both the same way.
        apiClient.setTag(messageHandler, addTagWhat, req);
    }

    public TextView createTagView(String text) {
        TextView itemTv = new TextView(this);

        itemTv.setText(text);
        // 15 is in sp, the unit setTextSize(float) uses.
        itemTv.setTextSize(15);
        itemTv.setTextColor(getResources().getColor(R.color.redtop));
        itemTv.setPadding(dpToPx(10), dpToPx(0), dpToPx(10), dpToPx(0));
        itemTv.setBackgroundResource(R.drawable.redtop_coner_bg);
        itemTv.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams itemTvParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemTvParam.setMargins(dpToPx(5), dpToPx(8), 0, 0);
        itemTv.setLayoutParams(itemTvParam);

        return itemTv;

    }

    /**
     * Package-private so other classes in this package can call it. It sends the tag id with the
     * beautician id and, if present, the order id, and the reply comes back as setTagWhat.
     */
    final void setImpression(String tagId) {
        SetTechImpressionReq req = new SetTechImpressionReq();
        req.tag_id = tagId;
        req.tid = teacherId;
        if (StringUtils2.isNotEmpty(orderId)) {
            req.orderid = orderId;
        }
        apiClient.setTechImpression(messageHandler, setTagWhat, req);
    }
}
