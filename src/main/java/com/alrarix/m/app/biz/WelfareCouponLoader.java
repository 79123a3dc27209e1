/*
 * Lets loadFlags run buildFlags through request and get back its flag map.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class WelfareCouponLoader implements DataLoader {
    @Override
    public Object loadData() {
        return WelfareCouponBiz.buildFlags();
    }
}
