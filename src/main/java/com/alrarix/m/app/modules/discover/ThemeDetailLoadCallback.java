/*
 * Refreshes the theme's loved and want-buy flags from a freshly loaded Theme and redraws the
 * detail screen. A loading indicator is shown while the request runs.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeDetailLoadCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    ThemeDetailLoadCallback(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(this.fragment);
    }

    @Override
    public void onProgress(long current, long total) {
        super.onProgress(current, total);
        // Loading is hidden on the first progress report, and again on finish.
        LoadingHelper.hideLoading(this.fragment);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public void onResult(Object o) {
        super.onResult(o);

        // Any result that is not a Theme changes nothing.
        if (o != null && o instanceof Theme) {
            Theme theme = (Theme) o;

            // Flags only move from false to true. A local loved theme stays loved even if the
            // server says otherwise, while a local false and a server true becomes true.
            if (!fragment.theme.isWantBuy && theme.isWantBuy) {
                fragment.theme.isWantBuy = theme.isWantBuy;
            }

            if (!fragment.theme.isLoved && theme.isLoved) {
                fragment.theme.isLoved = theme.isLoved;
            }

            fragment.showThemeContent(fragment.themeComments);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(this.fragment);
    }
}
