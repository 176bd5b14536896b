/*
 * Caches the views of one project card, including the time layout that the type switch shows or
 * hides, so ProjMsAdapter can rebind a recycled row without calling findViewById.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProjMsViewHolder {
    final ProjMsActivity activity;
    ImageView imageView;
    TextView nameView;
    TextView typeView;
    TextView priceView;
    TextView oldPriceView;
    TextView timeView;
    View timeLayout;

    ProjMsViewHolder(ProjMsActivity activity) {
        this.activity = activity;
    }
}
