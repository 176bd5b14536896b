/*
 * Caches the widgets of one theme row, including the avatar, text fields, image grid and the
 * praise and report areas, with a reference back to its CircleFragment.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.NoScrollGridView;

class ThemeViewHolder
{
    ImageView avatar;

    TextView contentText;

    View reportLayout;

    TextView timeText;

    ImageView praiseIcon;

    TextView reportText;

    NoScrollGridView imageGrid;

    View praiseLayout;

    TextView praiseText;

    TextView nameText;

    final CircleFragment fragment;

    ThemeViewHolder(CircleFragment circle)
    {
        fragment = circle;
    }
}
