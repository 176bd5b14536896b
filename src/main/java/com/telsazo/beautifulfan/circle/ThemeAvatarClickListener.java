/*
 * Opens the image viewer on a post author's avatar when it is tapped in the theme list, passing
 * the tapped ImageView along to ImageUtil.openImageViewer.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.share.ImageUtil;

class ThemeAvatarClickListener implements View.OnClickListener {

    final ThemeListAdapter adapter;
    private final ThemeListInfo.ThemeInfo theme;
    private final ImageView avatar;

    ThemeAvatarClickListener(ThemeListAdapter adapter, ThemeListInfo.ThemeInfo theme, ImageView avatar) {

        this.adapter = adapter;
        this.theme = theme;
        this.avatar = avatar;
    }

    @Override
    public void onClick(View view) {
        // Uses the theme captured when the row was bound.
        ImageUtil.openImageViewer(adapter.fragment.activity, theme.user_image, avatar);
    }
}
