/*
 * Runs after a login check and starts a request for the theme. The loved flag picks the request:
 * true sends loadIsLoved and logs a click event, and false sends loadIsWantBuy. Both requests
 * report through the same callback.
 */
package com.alrarix.m.app.modules.discover;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.utils.SimpleCallback;

class ThemeLoveToggleListener implements LoginCallback {

    final ThemeDetailFragmentBackup detailFragment;
    final boolean loved;
    /**
     * Receives the result of whichever request is sent, so it must handle both.
     */
    final SimpleCallback loveCallback;

    ThemeLoveToggleListener(ThemeDetailFragmentBackup detailFragment, boolean loved, SimpleCallback loveCallback) {
        this.detailFragment = detailFragment;
        this.loved = loved;
        this.loveCallback = loveCallback;
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        // A failed or cancelled login sends no request.
        if (isSuccess) {
            if (loved) {
                ProductDetailBiz.loadIsLoved(detailFragment.theme.themeId, loveCallback);
                Analytics.logEvent("ThemeLoveClick");
            } else {
                ProductDetailBiz.loadIsWantBuy(detailFragment.theme.themeId, loveCallback);
            }
        }
    }
}
