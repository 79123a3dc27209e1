/*
 * Receives the reply to the fragment's loadCart request. A non-null result's entries are stored on
 * the fragment and shown as the recently viewed strip. Start, error and finish only defer to the
 * base callback.
 */
package com.alrarix.m.app.modules.shoppingcart;

import com.alrarix.m.app.entity.PagedList;
import com.alrarix.m.app.utils.SimpleCallback;

class RecentLoadCallback extends SimpleCallback {
    final ShoppingCartFragment fragment;

    RecentLoadCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResult(Object o) {
        // A reply that is not a PagedList throws ClassCastException here; a null reply passes the
        // cast and is ignored below.
        PagedList result = (PagedList) o;
        super.onResult(result);
        if (result != null) {
            fragment.recentScanItems = result.results;
            fragment.showRecentScan(fragment.recentScanItems);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
