/*
 * Forwards pull-to-refresh events to the StrategyWebFragment's onPullRefresh, passing along the
 * view that was pulled.
 */
package com.alrarix.m.app.base;

import com.prirero.PullToRefreshBase;
import com.prirero.PullListener;

class StrategyRefreshListener implements PullListener {
    
    final StrategyWebFragment fragment;
    
    StrategyRefreshListener(StrategyWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.onPullRefresh(refreshView);
    }
}
