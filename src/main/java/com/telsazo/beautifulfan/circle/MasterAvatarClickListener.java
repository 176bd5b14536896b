/*
 * Opens the image viewer on a talent's avatar when it is tapped in the talent list, passing the
 * tapped ImageView along to ImageUtil.openImageViewer.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.response.meir.TalentListInfo;
import com.telsazo.beautifulfan.share.ImageUtil;

class MasterAvatarClickListener implements View.OnClickListener {

    final MasterListAdapter adapter;
    private final TalentListInfo.TalentInfo talent;
    private final ImageView avatar;

    MasterAvatarClickListener(MasterListAdapter adapter, TalentListInfo.TalentInfo talent, ImageView avatar) {

        this.adapter = adapter;
        this.talent = talent;
        this.avatar = avatar;
    }

    @Override
    public void onClick(View v) {
        // Uses the talent captured at bind time, not the row's current item.
        ImageUtil.openImageViewer(adapter.fragment.activity, talent.image, avatar);
    }
}
