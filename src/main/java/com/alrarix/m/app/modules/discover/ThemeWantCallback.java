/*
 * Handles the want-to-buy request started by ThemeWantToggleListener. It reads that listener's
 * fragment, button and item. On a result it disables the button, marks the theme as wanted, and
 * sets the item's wanted field to false.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeWantCallback extends SimpleCallback {

    final ThemeWantToggleListener parent;

    ThemeWantCallback(ThemeWantToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reaches the fragment through the parent listener, so the parent must outlive the
        // request.
        LoadingHelper.showLoading(parent.detailFragment);
    }

    @Override
    public void onProgress(long max, long current) {
        super.onProgress(max, current);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
    }

    @Override
    public void onResult(Object data) {
        super.onResult(data);
        // Disabling the button blocks a second request for the same theme. This happens on any
        // result, whatever its data.
        parent.wantButton.setEnabled(false);
        parent.detailFragment.theme.isWantBuy = true;
        parent.commentItem.wanted = false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(parent.detailFragment);
    }
}
