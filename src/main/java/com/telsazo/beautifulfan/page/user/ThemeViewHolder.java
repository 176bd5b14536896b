/*
 * Groups the view references of one post list row together with the owning MyThemeActivity. These
 * include the avatar, name, time, content, praise icon and count, the image grid, and the report
 * and praise areas.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.NoScrollGridView;

/**
 * 帖子列表Holder
 */
class ThemeViewHolder {
    ImageView avatarImage;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    ImageView praiseIcon;
    TextView praiseView;
    NoScrollGridView imageGrid;
    TextView reportView;
    View reportLayout;
    View praiseLayout;
    final MyThemeActivity activity;

    ThemeViewHolder(MyThemeActivity activity) {
        this.activity = activity;
    }
}
