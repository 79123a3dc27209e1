/*
 * Forwards any click to the fragment's onPostLoad, whichever view was clicked.
 */
package com.alrarix.m.app.base;

import android.view.View;

class FragmentClickListener implements View.OnClickListener
{
    final BaseFragment fragment;

    FragmentClickListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onPostLoad();
    }
}
