/*
 * Task whose loadData calls ConfigBiz.fetchConfig and returns its DeviceInfo.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.model.DeviceInfo;
import com.alrarix.m.app.utils.DataLoader;

final class ConfigTask implements DataLoader {
    @Override
    public Object loadData() {
        return fetchConfig();
    }

    public DeviceInfo fetchConfig() {
        return ConfigBiz.fetchConfig();
    }

}
