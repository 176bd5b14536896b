/*
 * Caches the name view and check box of one project row, so OrderSelectProjAdapter can rebind a
 * recycled row without calling findViewById.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.CheckBox;
import android.widget.TextView;

class OrderSelectProjViewHolder {
    final OrderSelectProjActivity activity;
    TextView nameView;
    CheckBox checkBox;

    OrderSelectProjViewHolder(OrderSelectProjActivity activity) {
        this.activity = activity;
    }
}
