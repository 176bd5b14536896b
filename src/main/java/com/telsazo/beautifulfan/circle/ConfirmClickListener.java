/*
 * Click handler for the confirm dialog's confirm button; each click calls the supplied
 * ActionListener's onPrimary and does nothing else.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.telsazo.beautifulfan.listener.ActionListener;

class ConfirmClickListener implements View.OnClickListener
{
    final BaseFragment owner;
    private final ActionListener listener;

    ConfirmClickListener(BaseFragment fragment, ActionListener action)
    {
        owner = fragment;
        listener = action;
    }

    @Override
    public void onClick(View view)
    {
        listener.onPrimary();
    }
}
