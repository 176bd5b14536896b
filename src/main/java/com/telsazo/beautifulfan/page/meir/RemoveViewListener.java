/*
 * Deletes one chosen picture: it removes the given view from picLayout, drops its path from
 * localPaths, and only then calls updateAddButton, so the refresh sees both already shrunk.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class RemoveViewListener implements View.OnClickListener {
    final AddThemeActivity activity;
    private final View view;
    private final String path;

    RemoveViewListener(AddThemeActivity activity, View view, String path){
        this.activity = activity;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        activity.picLayout.removeView(view);
        activity.localPaths.remove(path);
        activity.updateAddButton();
    }
}
