/*
 * Caches the four text views of one beautician row, so BeauticianAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.TextView;

class BeauticianViewHolder {
    final SelectBeauticianActivity activity;
    TextView nameView;
    TextView positionView;
    TextView worktimeView;
    TextView selectView;

    BeauticianViewHolder(SelectBeauticianActivity activity) {
        this.activity = activity;
    }
}
