/*
 * Click handler for the confirm dialog's cancel button; each click calls the supplied
 * ActionListener's onSecondary and does nothing else.
 */
package com.telsazo.beautifulfan.circle;

import android.view.View;

import com.telsazo.beautifulfan.listener.ActionListener;

class CancelClickListener implements View.OnClickListener
{
    final BaseFragment owner;
    private final ActionListener listener;

    CancelClickListener(BaseFragment fragment, ActionListener action)
    {
        owner = fragment;
        listener = action;
    }

    @Override
    public void onClick(View view)
    {
        listener.onSecondary();
    }
}
