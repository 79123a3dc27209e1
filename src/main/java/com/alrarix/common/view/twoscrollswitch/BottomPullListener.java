/*
 * Forwards pull events from the lower scroll view to the shared controller: a pull from its start
 * animates back to the upper view, and load-more does nothing.
 */
package com.alrarix.common.view.twoscrollswitch;

import com.prirero.PullListener;
import com.prirero.PullToRefreshBase;

class BottomPullListener implements PullListener
{
    final ScrollSwitchController outer;

    BottomPullListener(ScrollSwitchController outer)
    {
        this.outer = outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        // Passing false animates the top margin from switchHeight back to 0, so the upper view
        // slides back into sight.
        outer.animateSwitch(false);
        outer.bottomScrollView.onRefreshComplete();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
    }
}
