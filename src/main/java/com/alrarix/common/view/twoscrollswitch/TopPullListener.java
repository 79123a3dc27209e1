/*
 * Forwards the upper view's load-more event to the controller as a switch down and ignores its
 * refresh event.
 */
package com.alrarix.common.view.twoscrollswitch;

import com.prirero.PullListener;
import com.prirero.PullToRefreshBase;

class TopPullListener implements PullListener
{
    final ScrollSwitchController outer;

    TopPullListener(ScrollSwitchController outer)
    {
        this.outer = outer;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
        // Passing true animates the margin from 0 to switchHeight, hiding the upper view.
        outer.animateSwitch(true);
        outer.topScrollView.onRefreshComplete();
    }
}
