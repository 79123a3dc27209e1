/*
 * Forwards pull-to-refresh events to the WebFragment's onRefresh, passing along the view that was
 * pulled.
 */
package com.alrarix.m.app.base;

import com.prirero.PullToRefreshBase;
import com.prirero.PullListener;

class WebRefreshListener implements PullListener {
    
    final WebFragment fragment;
    
    WebRefreshListener(WebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.onRefresh(refreshView);
    }
}
