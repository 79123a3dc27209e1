/*
 * Forwards list item clicks to the fragment with the position shifted down by one.
 */
package com.alrarix.m.app.base;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final BaseListFragment fragment;

    ListItemClickListener(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 1 reaches the fragment as 0, and position 0 reaches it as -1.
        fragment.onItemClick(parent, view, position - 1, id);
    }
}
