/*
 * Lets the user write a post with up to three pictures and publish it. Picked pictures arrive
 * through onActivityResult and are shown as 94dp thumbnails in picLayout, and the picker's string
 * for each is kept in localPaths. Tapping done uploads every kept picture; each reply goes to
 * handleUploadResult, which collects URLs in uploadedUrls and calls submitTheme once there is one
 * URL per picture. With no pictures, the post is sent directly. pendingUploads, localPaths and
 * uploadedUrls are shared between the done tap and the upload replies.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.request.meir.AddThemeReq;
import com.telsazo.beautifulfan.request.meir.CommonUpImageReq;
import com.telsazo.beautifulfan.response.CommonResult;
import com.telsazo.beautifulfan.response.meir.UpImageResp;
import com.telsazo.beautifulfan.share.DensityUtils;
import com.telsazo.beautifulfan.share.Logger;
import com.telsazo.beautifulfan.share.PhotoPicker;
import com.telsazo.beautifulfan.share.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布主题
 */
@SuppressLint("ResourceAsColor")
public class AddThemeActivity extends BaseActivity {

    /**
     * 图片选择器
     */
    PhotoPicker imagePicker;
    /**
     * 上传图片请求返回
     */
    private final int uploadWhat = 2;
    /**
     * 发表主题请求返回
     */
    private final int submitWhat = 1;
    ImageView addPicButton;
    LinearLayout picLayout;
    EditText contentEdit;

    Context context;

    String content;
    /**
     * One entry per thumbnail added, in pick order; each entry is sent as the img of one upload
     * request.
     */
    List<String> localPaths;
    /**
     * Server URLs from successful uploads; when its size equals the size of localPaths, the post
     * is submitted.
     */
    List<String> uploadedUrls;
    /** Upload replies of the current submit still to come. */
    int pendingUploads;

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case uploadWhat: {
                UpImageResp toolResponse = (UpImageResp) msg.obj;

                // 上传图片结果
                handleUploadResult(toolResponse);
            }

            break;

            case submitWhat:
                CommonResult result = (CommonResult) msg.obj;

                if (result.isSuccess()) {
                    showToast("发布成功");
                    // On a successful post the app-wide profile flag is set to true before the
                    // page closes.
                    app.setProfileComplete(true);
                    finish();
                } else {
                    showToast(result.getMsg());
                }
                break;
        }
    }

    @Override
    public void addPic(View v) {
        // The limit counts thumbnails in picLayout: with three already shown, a toast appears
        // instead of the picker.
        if (picLayout.getChildCount() >= 3) {
            showToast(this, "最多上传三张图片");
        } else {
            imagePicker.setMode(2);
            imagePicker.showDialog(this, "添加图片");
        }
    }

    @Override
    public void initViews() {
        context = this;

        setTitleText("发布内容");
        setRightText(getString(R.string.complete));
        setTitleColor(R.color.redtop);

        addPicButton = (ImageView) findViewById(R.id.add_pic_iv);
        picLayout = (LinearLayout) findViewById(R.id.add_pic_layout);
        contentEdit = (EditText) findViewById(R.id.add_theme_et);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_theme;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker handles the result first. The string and bitmap are then read from it on
        // every activity result, and a thumbnail is added only when the string is non-empty.
        imagePicker.handleActivityResult(requestCode, resultCode, data);

        String imagePath = imagePicker.takeBase64Image();
        Bitmap photo = imagePicker.getBitmap();

        if (!TextUtils.isEmpty(imagePath)) {
            addPicView(imagePath, photo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picker and lists are created after super.onCreate, and the result and done handlers use
        // them.
        imagePicker = new PhotoPicker();

        localPaths = new ArrayList<String>();
        uploadedUrls = new ArrayList<String>();
    }

    @Override
    protected void onDestroy() {
        Logger.debug("zhangsan-AddThemeActivity-onDestroy");
        // The picker's bitmap is recycled before super.onDestroy runs.
        imagePicker.recycleBitmap();
        super.onDestroy();
    }

    @Override
    public void onRightDone(View v) {
        super.onRightDone(v);

        // Done is ignored while uploads of the earlier attempt are still to come; after that,
        // the cleared list lets no URL of an earlier attempt count toward this one.
        if (pendingUploads > 0) {
            return;
        }
        uploadedUrls.clear();

        content = contentEdit.getText().toString().trim();

        if (StringUtils2.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }

        uploadImagesAndSubmit();
    }

    /**
     * 发表主题
     */
    private void uploadImagesAndSubmit() {
        if (localPaths.size() > 0) {
            // The counter is set to the full count before any request goes out, so early replies
            // count down from the right total. Example: two pictures set it to 2, each reply
            // lowers it by one, and done is accepted again at 0.
            pendingUploads = localPaths.size();
            for (int i = 0; i < localPaths.size(); i++) {
                CommonUpImageReq req = new CommonUpImageReq();
                req.img = localPaths.get(i);

                apiClient.uploadImage(messageHandler, uploadWhat, req);
            }
        } else {
            // No pictures: the post is sent at once with images left unset.
            submitTheme();
        }
    }

    private void submitTheme() {
        AddThemeReq req = new AddThemeReq();
        req.content = content;
        if (uploadedUrls.size() > 0) {
            // URLs are joined by commas with none at the end: a, b and c give "a,b,c".
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < uploadedUrls.size(); i++) {
                sb.append(uploadedUrls.get(i));

                if (i != uploadedUrls.size() - 1) {
                    sb.append(",");
                }
            }

            req.images = sb.toString();
        }

        apiClient.setCommunity(messageHandler, submitWhat, req);
    }

    /**
     * 处理上传图片返回
     */
    private void handleUploadResult(UpImageResp toolResponse) {
        // Decremented on every reply, success or not, so once all replies are in, done is accepted
        // again.
        pendingUploads--;
        if (toolResponse.isSuccess()) {
            // A failed or empty reply is not counted, so this attempt never reaches the submit;
            // tapping done again once every reply is in clears the list and resends every image.
            // URLs are stored in reply order, not pick order.
            if (toolResponse.data == null) {
                showToast(this, "上传图片失败");
            } else {
                uploadedUrls.add(toolResponse.data);

                // Equality with the size of localPaths triggers the submit; it fires on the reply
                // that brings the last missing URL.
                if (uploadedUrls.size() == localPaths.size()) {
                    submitTheme();
                }
            }
        } else {
            showToast(this, toolResponse.getMsg());
        }
    }

    /**
     * 添加图片
     */
    private void addPicView(String path, Bitmap bitmap) {
        View view = createPicView(path, bitmap);
        localPaths.add(path);
        picLayout.addView(view);
        // Called after each add, so the add button hides once there are three thumbnails.
        updateAddButton();
    }

    /**
     * 更新“添加图片”试图
     */
    final void updateAddButton() {
        // Matches the limit in addPic: the button shows below three thumbnails and hides at three
        // or more.
        if (picLayout.getChildCount() >= 3) {
            addPicButton.setVisibility(View.GONE);
        } else {
            addPicButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建一张图片View
     */
    View createPicView(String path, Bitmap bitmap) {
        View view = LayoutInflater.from(this).inflate(R.layout.add_theme_pic_item_img, null);

        ImageView photoImage = (ImageView) view.findViewById(R.id.add_pic_item_iv);
        ImageView deleteImage = (ImageView) view.findViewById(R.id.add_pic_item_remove_iv);

        // Each thumbnail is a fixed 94 by 94 dp square.
        view.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(94, this), DensityUtils.dip2px(94,
                this)));

        photoImage.setImageBitmap(bitmap);
        // The remove listener is handed the thumbnail view and its string, the same pair that
        // addPicView stores.
        deleteImage.setOnClickListener(new RemoveViewListener(this, view, path));
        photoImage.setOnClickListener(new ThemeImageClickListener(this, bitmap, photoImage));

        return view;
    }

}
