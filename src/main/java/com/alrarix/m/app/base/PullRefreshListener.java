package com.alrarix.m.app.base;

import com.prirero.PullToRefreshBase;

/**
 * Pull-to-refresh listener that passes the fragment's own listView, not the refreshView argument.
 */
class PullRefreshListener implements com.prirero.n
{
    final BaseListFragment fragment;

    PullRefreshListener(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase refreshView)
    {
        // Called when a pull refresh starts.
        fragment.onRefreshStart(fragment.listView);
    }

    @Override
    public void b(PullToRefreshBase refreshView)
    {
        // Called on the other pull callback, handled by the fragment as refresh complete.
        fragment.onRefreshComplete(fragment.listView);
    }
}
