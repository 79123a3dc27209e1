/*
 * Reloads the owning fragment's data by calling onLoadData on any click, whichever view was
 * clicked.
 */
package com.alrarix.m.app.base;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    final BaseFragment fragment;

    ActionClickListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onLoadData();
    }
}
