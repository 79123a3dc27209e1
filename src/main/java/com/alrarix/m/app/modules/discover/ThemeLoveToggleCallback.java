/*
 * Runs after a login check on the theme detail screen; when logged in, a true isLove issues
 * loadIsLoved for the fragment's theme and logs ThemeLoveClick, while false issues loadIsWantBuy,
 * both reporting to the supplied callback.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeLoveToggleCallback implements LoginCallback {
    final ThemeDetailFragment fragment;
    final boolean isLove;
    final SimpleCallback callback;

    ThemeLoveToggleCallback(ThemeDetailFragment fragment, boolean isLove, SimpleCallback callback) {
        this.fragment = fragment;
        this.isLove = isLove;
        this.callback = callback;
    }

    @Override
    public void onLoginResult(boolean isLogin) {
        // A failed login issues no request, so the callback receives no events.
        if (isLogin) {
            if (isLove) {
                ProductDetailBiz.loadIsLoved(fragment.theme.themeId, callback);
                Analytics.logEvent("ThemeLoveClick");
            } else {
                ProductDetailBiz.loadIsWantBuy(fragment.theme.themeId, callback);
            }
        }
    }
}
