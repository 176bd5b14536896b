/*
 * Handles a click on one tag item by storing that tag's list position and keyword in the
 * AddTagActivity's tagPosition and tagName fields. It then calls setImpression with the tag's id.
 * Each listener is built with one fixed position and TagItemInfo, so every tag view needs its own
 * instance.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.GetTagInfo;

class AddTagClickListener implements android.view.View.OnClickListener {
    final AddTagActivity activity;
    private final int position;
    private final GetTagInfo.TagItemInfo info;

    AddTagClickListener(AddTagActivity activity, int position, GetTagInfo.TagItemInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Both fields are written before setImpression runs, so the activity already holds this
        // tag's position and name when that call happens.
        activity.tagPosition = position;
        activity.tagName = info.keyword;
        activity.setImpression(info.id);
    }
}
