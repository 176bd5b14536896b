/*
 * Meets BaseFragment's createView, bindView and refresh with a bare View and empty bodies, so this
 * page never loads data or binds anything.
 */
package com.telsazo.beautifulfan.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page for tab id -1: an empty view.
 */
public class PlaceholderFragment extends BaseFragment
{
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup)
    {
        return new View(getActivity());
    }

    @Override
    public void bindView(View view)
    {
    }

    @Override
    public void refresh()
    {
    }
}
