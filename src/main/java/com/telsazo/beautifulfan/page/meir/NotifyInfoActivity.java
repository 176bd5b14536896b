/*
 * Shows the message center: it sets the title, fills the list through NotifyInfoAdapter and sends
 * item taps to NotifyItemClickListener, both built with this activity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.widget.ListView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;

/**
 * 类描述: 消息中心
 */
public class NotifyInfoActivity extends BaseActivity {
    ListView listView;
    String[] titles = { "店铺消息" };
    int[] icons = { R.drawable.ic_shop_info };

    @Override
    public void initViews() {
        setTitleText(getString(R.string.information));
        listView = (ListView) findViewById(R.id.listView_notify_info);
        // 使用自定义的适配器显示消息列表
        listView.setAdapter(new NotifyInfoAdapter(this));
        listView.setOnItemClickListener(new NotifyItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
