/*
 * Holds the thumbnail and four text views of one project row, so ProjectAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.TextView;

class ProjectViewHolder {

	ImageView imageView;
	TextView nameView;
	TextView priceView;
	TextView durationView;
	TextView oldPriceView;
    final BeauticianDetailActivity activity;

    ProjectViewHolder(BeauticianDetailActivity activity) {
        this.activity = activity;
    }
}
