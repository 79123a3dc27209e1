/*
 * As a DataLoader, runs AccountBiz.updateProfile with the stored token and two null arguments,
 * returning its Boolean result.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class BooleanCheckTask implements DataLoader {
    final String token;

    BooleanCheckTask(String token) {
        this.token = token;
    }

    public Boolean check() {
        return AccountBiz.updateProfile(token,null,null);
    }

    @Override
    public Object loadData() {
        return check();
    }
}
