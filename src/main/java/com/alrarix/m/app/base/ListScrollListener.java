/*
 * Passes both list scroll callbacks to the fragment with their arguments unchanged, so all scroll
 * handling happens in BaseListFragment.
 */
package com.alrarix.m.app.base;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener
{
    final BaseListFragment fragment;

    ListScrollListener(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        fragment.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        fragment.onScrollStateChanged(view, scrollState);
    }
}
