/*
 * Merges a freshly fetched theme's want-to-buy and loved flags into the fragment's theme and then
 * refreshes every comment view. A flag can only be turned on here, never off.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeStatusCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeStatusCallback(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(detailFragment);
    }

    @Override
    public void onProgress(long max, long current) {
        // The hide happens on every progress report, not only the first.
        super.onProgress(max, current);
        // Loading is hidden at the first progress report, and again in onFinish.
        LoadingHelper.hideLoading(detailFragment);
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
    }

    @Override
    public void onResult(Object data) {
        super.onResult(data);

        // Non-Theme or null data is ignored, and no refresh is done.
        if (data == null || !(data instanceof Theme)) return;

        Theme fetch = (Theme) data;
        // Only a false-to-true change is copied. For example, a local isWantBuy of true with a
        // fetched false stays true.
        if (!detailFragment.theme.isWantBuy && fetch.isWantBuy) {
            detailFragment.theme.isWantBuy = fetch.isWantBuy;
        }
        if (!detailFragment.theme.isLoved && fetch.isLoved) {
            detailFragment.theme.isLoved = fetch.isLoved;
        }

        // Refreshes even when neither flag changed.
        detailFragment.refreshAll(detailFragment.comments);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(detailFragment);
    }
}
