package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class RemoveViewListener implements View.OnClickListener {
    final AddThemeActivity activity;
    private final View view;
    private final String key;

    RemoveViewListener(AddThemeActivity activity, View view, String key){
        this.activity = activity;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // Removes the picture view and its path entry together, then refreshes the add button.
        activity.picLayout.removeView(view);
        activity.localPaths.remove(key);
        activity.updateAddButton();
    }
}
