/*
 * Holds the four text views of one beautician row, so ProjectBeauticianAdapter can refill a
 * recycled row without looking them up again.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.TextView;

class ProjectBeauticianViewHolder {
    TextView nameView;
	TextView positionView;
	TextView workTimeView;

	TextView descView;
    final MeirProjDetailActivity activity;

    ProjectBeauticianViewHolder(MeirProjDetailActivity activity) {
        this.activity = activity;
    }
}
