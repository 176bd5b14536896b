package com.telsazo.beautifulfan.circle;

import android.view.View;

/**
 * Hides quickAppointIcon when c runs; a and b do nothing.
 */
class HideViewListener implements com.a.a.b
{
    final OrderFragment owner;

    HideViewListener(OrderFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void a(com.a.a.a_2 animator)
    {
    }

    @Override
    public void b(com.a.a.a_2 animator)
    {
    }

    @Override
    public void c(com.a.a.a_2 animator)
    {
        owner.quickAppointIcon.setVisibility(View.GONE);
    }
}
