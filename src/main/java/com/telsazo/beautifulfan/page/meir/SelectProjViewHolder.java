/*
 * Caches the image, title, two price views and the select layout of one project row for
 * SelectProjAdapter. The cancel icon is not kept here and is looked up on each bind.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SelectProjViewHolder {

    final SelectProjActivity activity;
    ImageView headView;
    TextView nameView;
    TextView nowPriceView;
    TextView oldPriceView;
    View selectLayout;

    SelectProjViewHolder(SelectProjActivity activity) {
        this.activity = activity;
    }
}
