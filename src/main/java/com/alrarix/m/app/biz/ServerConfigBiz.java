/*
 * Starts config loads on the shared common executor and fetches app upgrade info. loadFirst and
 * loadSecond each pass the caller's callback, a new ConfigProvider or AppConfigLoader, and
 * ExecutorHolder.commonExecutor to the inherited request method. fetchDefault builds an upgrade
 * check from the app id and the version chosen by pickLatestVersion, sends it through the
 * ApiClient singleton, and reads the response data as soon as send returns.
 */
package com.alrarix.m.app.biz;

import com.frame.ResourceUtil;
import com.alrarix.m.app.model.UpgradeInfo;
import com.alrarix.m.app.api.request.CheckAppUpgradeRequest;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.entity.AppUpdateInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.app.utils.api.ApiClient;

public class ServerConfigBiz extends BaseBiz {

    public static void loadFirst(SimpleCallback callback) {
        request(callback, new ConfigProvider(), ExecutorHolder.commonExecutor);
    }

    public static void loadSecond(SimpleCallback callback) {
        request(callback, new AppConfigLoader(), ExecutorHolder.commonExecutor);
    }

    /**
     * Returns null when the response carries no UpgradeInfo. Otherwise it returns an entity
     * wrapping that info; setValue runs before the null check either way.
     */
    static AppUpdateInfo fetchDefault() {
        String version = pickLatestVersion();
        CheckAppUpgradeRequest req = new CheckAppUpgradeRequest(ResourceUtil.getAppId(), version);
        ApiClient.getInstance().send(req);
        UpgradeInfo info = (UpgradeInfo) req.getData();
        AppUpdateInfo entity = new AppUpdateInfo();
        entity.setValue(info);
        if (info == null) {
            entity = null;
        }
        return entity;
    }

    /**
     * Uses the configured H5 version when compareVersions returns zero or a negative value, so a
     * tie picks it; otherwise it uses the cached module version.
     */
    static String pickLatestVersion() {
        String cached = SystemSettings.getInstance().getModuleVersion();
        String fallback = AppConfig.getH5Version();
        int cmp = AppUtils.compareVersions(cached, fallback);
        if (cmp <= 0) {
            return fallback;
        }
        return cached;
    }
}
