/*
 * Keeps the checked tab's label slightly larger. Each radio button gets its own instance holding
 * its index, and a check change sets that button's text to 18sp when checked and 17sp when not.
 */
package com.telsazo.beautifulfan.circle;

import android.widget.CompoundButton;

class TabCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final CircleFragment fragment;
    private final int index;

    TabCheckListener(CircleFragment circle, int tabIndex)
    {
        fragment = circle;
        index = tabIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        if (checked)
        {
            fragment.tabButtons[index].setTextSize(18F);
        } else
        {
            fragment.tabButtons[index].setTextSize(17F);
        }
    }
}
