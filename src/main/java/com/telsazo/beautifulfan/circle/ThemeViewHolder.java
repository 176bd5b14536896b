package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.NoScrollGridView;

/**
 * Holds one theme row's child views so a reused row need not look them up again.
 */
class ThemeViewHolder
{
    ImageView avatar;

    TextView nameText;

    View divider;

    TextView timeText;

    ImageView iconImage;

    TextView countText;

    NoScrollGridView imageGrid;

    View imageContainer;

    TextView contentText;

    TextView titleText;

    final CircleFragment fragment;

    ThemeViewHolder(CircleFragment circle)
    {
        fragment = circle;
    }
}
