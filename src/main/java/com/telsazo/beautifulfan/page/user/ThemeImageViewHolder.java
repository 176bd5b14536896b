/*
 * Caches the single ImageView of one image grid cell; ThemeImageAdapter sets it and stores the
 * holder as the cell's tag.
 */
package com.telsazo.beautifulfan.page.user;

import android.widget.ImageView;

/**
 * 图片集合viewholder
 */
class ThemeImageViewHolder {
    ImageView image;
    final MyThemeActivity activity;

    ThemeImageViewHolder(MyThemeActivity activity) {
        this.activity = activity;
    }
}
