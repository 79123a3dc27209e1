package com.alrarix.m.app.base;

import com.prirero.PullToRefreshBase;

/**
 * Pull-to-refresh listener that passes the fragment's own listView, not the refreshView argument.
 */
class PullRefreshListener implements com.prirero.PullListener
{
    final BaseListFragment fragment;

    PullRefreshListener(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        // Called when a pull refresh starts.
        fragment.onRefreshStart(fragment.listView);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
        // Called on a pull from the end, handled by the fragment as refresh complete.
        fragment.onRefreshComplete(fragment.listView);
    }
}
