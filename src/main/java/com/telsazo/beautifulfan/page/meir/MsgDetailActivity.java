/*
 * Shows one push message passed as the serializable "msg" extra. An unread message, where is_read
 * is "0", is marked read first, and then the type badge, title, content and date are filled in.
 * The selected message and markAsRead come from UnreadMessagePage.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.widget.TextView;

import com.telsazo.beautifulfan.R;
import com.telsazo.beautifulfan.net.UnreadMessagePage;
import com.telsazo.beautifulfan.response.meir.MsgListInfo.MsgListItemInfo;
import com.telsazo.beautifulfan.share.DateUtil;
import com.telsazo.beautifulfan.share.StringUtils2;

public class MsgDetailActivity extends UnreadMessagePage {

    TextView typeTv;
    TextView nameTv;
    TextView timeTv;
    TextView contentTv;
    /**
     * A public static field, so assigning it changes the title of every detail screen created
     * afterwards.
     */
    public static String titleText = "消息详情";

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    public void initData() {
        // The "msg" extra must be present; without it, reading is_read throws.
        selectedMessage = (MsgListItemInfo) getIntent().getSerializableExtra("msg");
        if (selectedMessage.is_read.equals("0")) {
            // 发送已读请求
            markAsRead(selectedMessage.id);
        }
        bindMessage();
    }

    @Override
    public void initViews() {
        setTitleText(titleText);
        typeTv = (TextView) findViewById(R.id.msg_item_type);
        nameTv = (TextView) findViewById(R.id.msg_item_name);
        timeTv = (TextView) findViewById(R.id.msg_item_time);
        contentTv = (TextView) findViewById(R.id.msg_item_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    public void bindMessage() {
        // Numeric types 0 to 3 each map to a badge letter and an oval colour, e.g. "2" gives a red
        // oval. A non-numeric type falls back to the grey system badge, while a numeric type
        // outside 0 to 3 leaves the badge as laid out.
        if (StringUtils2.isNumeric(selectedMessage.type)) {
            switch (Integer.parseInt(selectedMessage.type)) {
                case 0:
                    typeTv.setText("系");
                    typeTv.setBackgroundResource(R.drawable.oval_gray);
                    break;
                case 1:
                    typeTv.setText("预");
                    typeTv.setBackgroundResource(R.drawable.oval_msg_blue);
                    break;
                case 2:
                    typeTv.setText("赠");
                    typeTv.setBackgroundResource(R.drawable.oval_msg_red);
                    break;
                case 3:
                    typeTv.setText("期");
                    typeTv.setBackgroundResource(R.drawable.oval_msg_yellow);
                    break;
            }
        } else {
            typeTv.setText("系");
            typeTv.setBackgroundResource(R.drawable.oval_gray);
        }
        nameTv.setText(selectedMessage.title);
        contentTv.setText(selectedMessage.content);
        timeTv.setText(DateUtil.formatDate(selectedMessage.created));
    }
}
