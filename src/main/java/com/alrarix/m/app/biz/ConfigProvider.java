/*
 * Supplies update info through DataLoader by returning ServerConfigBiz.fetchDefault directly, with
 * no batch or resource handling.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.AppUpdateInfo;
import com.alrarix.m.app.utils.DataLoader;

final class ConfigProvider implements DataLoader<AppUpdateInfo> {

    @Override
    public AppUpdateInfo loadData() {
        return loadConfig();
    }

    public AppUpdateInfo loadConfig() {
        return ServerConfigBiz.fetchDefault();
    }
}
