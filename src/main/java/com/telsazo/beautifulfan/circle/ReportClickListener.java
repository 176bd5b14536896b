/*
 * Click handler bound to one theme. It stores theme.id in the adapter fragment's reportId, then
 * shows the shadow and opens the popup window at the bottom of the fragment's root view.
 */
package com.telsazo.beautifulfan.circle;

import android.view.Gravity;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo;

/**
 * The report text: remembers the theme for CircleFragment.reportTheme and opens the report popup
 * over the shadow.
 */
class ReportClickListener implements View.OnClickListener {

    final ThemeListAdapter adapter;
    private final ThemeListInfo.ThemeInfo theme;

    ReportClickListener(ThemeListAdapter adapter, ThemeListInfo.ThemeInfo theme) {
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.reportId = theme.id;
        adapter.fragment.showShadow();
        adapter.fragment.popupWindow.showAtLocation(adapter.fragment.rootView, Gravity.BOTTOM, 0, 0);
    }
}
