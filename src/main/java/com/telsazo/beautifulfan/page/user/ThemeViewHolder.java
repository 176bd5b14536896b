package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.NoScrollGridView;

/**
 * 帖子列表Holder
 */
class ThemeViewHolder {
    /**
     * Views of one post row, kept in the row's tag so recycled rows skip view lookups.
     */
    ImageView coverImage;
    TextView titleView;
    TextView subtitleView;
    TextView countView;
    ImageView avatarImage;
    TextView nameView;
    NoScrollGridView imageGrid;
    TextView commentView;
    View commentLayout;
    View shareLayout;
    final MyThemeActivity activity;

    ThemeViewHolder(MyThemeActivity activity) {
        this.activity = activity;
    }
}
