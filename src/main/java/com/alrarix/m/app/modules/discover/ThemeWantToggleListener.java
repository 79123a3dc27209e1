/*
 * Runs after a login check for the want-to-buy button. On successful login it sends the loadExists
 * request for the theme, with a ThemeWantCallback that refers back to this listener, and logs a
 * click event.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.view.discover.ThemeProductWantEntity;

class ThemeWantToggleListener implements LoginCallback {

    final ThemeDetailFragmentBackup detailFragment;
    /**
     * Held so the callback can disable it once the request succeeds.
     */
    final View wantButton;
    final ThemeProductWantEntity commentItem;

    ThemeWantToggleListener(ThemeDetailFragmentBackup detailFragment, View wantButton, ThemeProductWantEntity commentItem) {
        this.detailFragment = detailFragment;
        this.wantButton = wantButton;
        this.commentItem = commentItem;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        // A failed login sends no request and logs no event.
        if (isSuccess) {
            ProductDetailBiz.loadExists(detailFragment.theme.themeId, new ThemeWantCallback(this));
            Analytics.logEvent("ThemeWantClick");
        }
    }
}
