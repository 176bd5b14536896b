/*
 * Copies a post's text to the system clipboard on a long press and shows a confirmation toast.
 */
package com.telsazo.beautifulfan.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo;
import com.telsazo.beautifulfan.share.StringUtils2;

class ThemeLongClickListener implements View.OnLongClickListener {

    final ThemeListAdapter adapter;
    private final ThemeListInfo.ThemeInfo theme;

    ThemeLongClickListener(ThemeListAdapter adapter, ThemeListInfo.ThemeInfo theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public boolean onLongClick(View view) {
        // Empty content copies nothing and shows no toast.
        if (StringUtils2.isNotEmpty(theme.content)) {
            ClipboardManager mm = (ClipboardManager) adapter.fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            mm.setText(theme.content);
            adapter.fragment.showToast("内容已复制");
        }
        // Returning false leaves the long press unconsumed, so the view's own long-click handling
        // still runs.
        return false;
    }
}
