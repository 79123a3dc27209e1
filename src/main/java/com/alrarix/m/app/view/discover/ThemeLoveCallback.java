/*
 * Runs after the login check for a love tap. If login succeeded, it sends a request for the row's
 * theme; if login failed, it does nothing.
 */
package com.alrarix.m.app.view.discover;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ProductDetailBiz;
import com.alrarix.m.app.entity.Theme;

class ThemeLoveCallback implements LoginCallback {
    final ThemeLoveClickListener listener;

    ThemeLoveCallback(ThemeLoveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginResult(boolean loggedIn) {
        if (loggedIn) {
            Theme theme = listener.owner.entity.entity;

            ThemeLoveRequestCallback callback = new ThemeLoveRequestCallback(this, theme);

            // The call is chosen from the current isLoved flag: a loved theme goes through
            // loadIsWantBuy and any other theme through loadIsLoved. The analytics event is logged
            // only in the second case, and ThemeLoveRequestCallback flips the flag later.
            if (theme.isLoved) {
                ProductDetailBiz.loadIsWantBuy(theme.themeId, callback);
            } else {
                ProductDetailBiz.loadIsLoved(theme.themeId, callback);
                Analytics.logEvent("ThemeLoveClick");
            }
        }
    }
}
