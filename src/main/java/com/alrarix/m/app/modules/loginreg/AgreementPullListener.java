/*
 * Forwards pull-down refreshes from a pull-to-refresh view to the AgreementFragment it was built
 * with.
 */
package com.alrarix.m.app.modules.loginreg;

import com.prirero.PullListener;
import com.prirero.PullToRefreshBase;

class AgreementPullListener implements PullListener {
    AgreementPullListener(AgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        fragment.onRefresh(base);
    }

    /**
     * Pulling up to load more has no effect.
     */
    @Override
    public void onLoadMore(PullToRefreshBase base) {

    }

    final AgreementFragment fragment;
}
