/*
 * Handles the loadExists response started by ThemeWantBuyCallback, showing loading for its
 * duration. Any result disables the clicked view, sets the fragment's theme isWantBuy to true and
 * the item's wanted flag to false; errors change nothing beyond the base handling.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeWantBuyResultCallback extends SimpleCallback {
    final ThemeWantBuyCallback owner;

    ThemeWantBuyResultCallback(ThemeWantBuyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(owner.fragment);
    }

    @Override
    public void onProgress(long current, long total) {
        super.onProgress(current, total);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);

        owner.view.setEnabled(false);
        owner.fragment.theme.isWantBuy = true;
        owner.item.wanted = false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(owner.fragment);
    }
}
