/*
 * Plain field holder for one beautician row. The activity reference is fixed at construction, and
 * the text view fields are set by whoever builds the row.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.TextView;

/**
 * Holds the text views of one beautician row. It is stored as the row's tag.
 */
class BeauticianListViewHolder {

	TextView nameView;
	TextView positionView;
	TextView workTimeView;

	TextView descView;
    final BeauticianActivity activity;

    BeauticianListViewHolder(BeauticianActivity activity) {
        this.activity = activity;
    }
}
