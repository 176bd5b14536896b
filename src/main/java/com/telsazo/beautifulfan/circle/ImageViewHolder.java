/*
 * Holds one cached ImageView and the CircleFragment it belongs to.
 */
package com.telsazo.beautifulfan.circle;

import android.widget.ImageView;

class ImageViewHolder
{
    ImageView image;

    final CircleFragment fragment;

    ImageViewHolder(CircleFragment circle)
    {
        super();
        fragment = circle;
    }
}
