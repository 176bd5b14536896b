package com.telsazo.beautifulfan.page.meir;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the four text views and the image of one group row of the shop, tied to its activity.
 */
class ShopViewHolder {
    final ShopDetailActivity activity;
    TextView nameView;
    TextView durationView;
    TextView oldPriceView;
    TextView priceView;
    ImageView imageView;

    ShopViewHolder(ShopDetailActivity activity){
        this.activity = activity;
    }
}
