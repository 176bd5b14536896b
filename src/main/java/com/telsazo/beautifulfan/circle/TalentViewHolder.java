/*
 * Caches the avatar, name and content views of one talent row, plus the CircleFragment that owns
 * it.
 */
package com.telsazo.beautifulfan.circle;

import android.widget.ImageView;
import android.widget.TextView;

class TalentViewHolder
{
    ImageView avatar;


    TextView nameText;


    TextView contentText;

    final CircleFragment fragment;

    TalentViewHolder(CircleFragment circle)
    {
        fragment = circle;
    }
}
