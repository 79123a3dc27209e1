/*
 * Runs after a login check when the user taps want-to-buy on a theme item; if logged in, it asks
 * ProductDetailBiz.loadExists about the fragment's theme and logs ThemeWantClick.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.view.discover.ThemeProductWantEntity;

class ThemeWantBuyCallback implements LoginCallback {
    final ThemeDetailFragment fragment;
    final View view;
    final ThemeProductWantEntity item;

    ThemeWantBuyCallback(ThemeDetailFragment fragment, View view, ThemeProductWantEntity item) {
        this.fragment = fragment;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onLoginResult(boolean isLogin) {
        if (isLogin) {
            // The result callback gets this object so it can reach the clicked view, the item and
            // the fragment.
            ProductDetailBiz.loadExists(this.fragment.theme.themeId, new ThemeWantBuyResultCallback(this));
            Analytics.logEvent("ThemeWantClick");
        }
    }
}
