/*
 * Forwards pull-to-refresh events to the SimpleWebFragment's onPullRefresh, passing along the view
 * that was pulled.
 */
package com.alrarix.m.app.base;

import com.prirero.PullToRefreshBase;
import com.prirero.PullListener;

class SimpleWebRefreshListener implements PullListener {
    
    final SimpleWebFragment fragment;
    
    SimpleWebRefreshListener(SimpleWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.onPullRefresh(refreshView);
    }
}
