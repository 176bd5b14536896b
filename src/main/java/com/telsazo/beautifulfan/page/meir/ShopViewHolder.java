package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the four text views and the image of one shop row, tied to its activity.
 */
class ShopViewHolder {
    final ShopDetailActivity activity;
    TextView firstTextView;
    TextView secondTextView;
    TextView thirdTextView;
    TextView fourthTextView;
    ImageView imageView;

    ShopViewHolder(ShopDetailActivity activity){
        this.activity = activity;
    }
}
