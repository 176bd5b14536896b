/*
 * Shows the signed-in user's profile: an avatar and four labelled rows for nickname, real name,
 * sex and phone. A user-info fetch starts at creation through userInfoFetcher with a
 * MeInfoUserInfoListener. updateUserInfoViews copies userInfo into the rows. An avatar chosen
 * through PhotoPicker comes back as a base64 string and is uploaded with setImg. A successful
 * upload, or a RESULT_OK return for REQUEST_CODE, starts another fetch. labels and values are
 * parallel lists that must stay the same length and order.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.user.SetImgReq;
import com.telsazo.beautifulfan.response.user.SetImgResult;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.share.Logger;
import com.telsazo.beautifulfan.share.PhotoPicker;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class MeInfoActivity extends BaseActivity {

    ListView listView; MeInfoAdapter adapter;
    ImageView headIcon;
    UserInfo userInfo;
    PhotoPicker imagePicker;
    List<String> labels, values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = new PhotoPicker();
        // The fetch starts here, so userInfo can still be null when the user first taps; onClick
        // checks for that.
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("MeInfoActivity--onResume");
    }

    private void initItems() {
        labels = new ArrayList<String>();
        values = new ArrayList<String>();
        labels.add("昵称");
        labels.add("真实姓名");
        labels.add("性别");
        labels.add("绑定手机");

        // Four empty placeholders keep values the same length as labels before any data arrives.
        values.add("");
        values.add("");
        values.add("");
        values.add("");
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.personal_data));
        listView = (ListView) findViewById(R.id.me_info_mainlist);
        headIcon = (ImageView) findViewById(R.id.me_headicon);
        findViewById(R.id.viewHeader).setOnClickListener(new AvatarClickListener(this));
        headIcon.setOnClickListener(this);
        initItems();
        adapter = new MeInfoAdapter(this, this);
        listView.setAdapter(adapter);
    }

    /**
     * A result carrying this request code and RESULT_OK starts another user-info fetch in
     * onActivityResult.
     */
    final int REQUEST_CODE = 3;
    public void updateUserInfoViews() {
        if (!StringUtils2.isEmpty(userInfo.image))
            imageLoader.displayImage(userInfo.image, headIcon);
        // values is rebuilt in the same order as labels: nickname, real name, sex, phone.
        values.clear();
        values.add(userInfo.nickname);
        values.add(userInfo.realname);
        // Any sex value other than "m", including an empty one, is shown as female.
        if (userInfo.sex.equals("m")) values.add("男"); else values.add("女");
        values.add(userInfo.tel);
        adapter.notifyDataSetChanged();
        // The item listener is attached only after data is filled in, so the rows cannot be tapped
        // before the first load.
        listView.setOnItemClickListener(new InfoItemClickListener(this));
    }

    public void onRefresh() {
        userInfoFetcher.requestUserInfo(apiClient, new MeInfoUserInfoListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meinfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the picker first, so it can hold the chosen image before
        // takeBase64Image is called.
        imagePicker.handleActivityResult(requestCode, resultCode, data);

        if(requestCode == PhotoPicker.BASE64_IMAGE) { //头像
            String img = imagePicker.takeBase64Image();
            if (!TextUtils.isEmpty(img)) {
                SetImgReq req = new SetImgReq();
                req.img = img;
                // The reply uses message code 0, which onMessage reads as a SetImgResult.
                apiClient.setImg(messageHandler, 0, req);
            }
        }else if(requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            onRefresh();
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.me_headicon:
                if (userInfo != null) {
                    openImagePreview(userInfo.image, headIcon);
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        switch(msg.what) {
            case 0:
                SetImgResult r = (SetImgResult) msg.obj;
                if (r.isSuccess()) {
                    // Marks the user as changed before the info is reloaded.
                    app.setUserInfoChanged(true);
                    onRefresh();  //重新获取
                } else {
                    showToast(r.getMsg());
                }
                break;
        }
    }


}
