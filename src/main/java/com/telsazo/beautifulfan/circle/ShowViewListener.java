package com.telsazo.beautifulfan.circle;

import android.view.View;

class ShowViewListener implements com.a.a.b
{
    final OrderFragment owner;
    private final View view;

    ShowViewListener(OrderFragment fragment, View target)
    {
        owner = fragment;
        view = target;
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
        // The target view is hidden first; the quick-appoint icon then appears only when
        // hasQuickAppoint is set.
        view.setVisibility(View.GONE);
        if (owner.hasQuickAppoint)
        {
            // The icon must be visible before its animation starts. Its scaleX and alpha both run
            // from 0.0 to 1.0, so it grows horizontally while fading in.
            owner.quickAppointIcon.setVisibility(View.VISIBLE);
            com.a.a.q scaleAnim = com.a.a.q.a(owner.quickAppointIcon, "scaleX", new float[]{0.0F, 1.0F}).b(200L);
            com.a.a.q alphaAnim = com.a.a.q.a(owner.quickAppointIcon, "alpha", new float[]{0.0F, 1.0F}).b(200L);
            com.a.a.d set = new com.a.a.d();
            set.a(owner.quickAppointIcon);
            set.a(scaleAnim, alphaAnim);
            set.a();
        }
    }
}
