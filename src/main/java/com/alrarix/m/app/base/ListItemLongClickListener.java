/*
 * Forwards list long clicks to the fragment, whose return value decides whether the long click is
 * consumed.
 */
package com.alrarix.m.app.base;

import android.view.View;
import android.widget.AdapterView;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final BaseListFragment fragment;

    ListItemLongClickListener(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Shifted by one, like item clicks: position 3 arrives as 2.
        return fragment.onItemLongClick(parent, view, position - 1, id);
    }
}
