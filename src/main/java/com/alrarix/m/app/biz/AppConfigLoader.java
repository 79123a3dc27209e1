/*
 * Loads startup configuration in one sendAll batch made of three requests: an upgrade check for
 * the app id and latest version, an upload of the push registration id, and a fetch of the splash,
 * customer service and footer resources. Each resource in the reply is applied to ADCenter,
 * SystemSettings or AppThemeCenter. Each of the three that is absent or empty in a non-null reply
 * is reset with an empty value. The upgrade result is returned, or null when the server sent none,
 * even though the resources were already applied.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.api.request.CheckAppUpgradeRequest;
import com.alrarix.m.app.api.request.GetResourceRequest;
import com.alrarix.m.app.api.request.UploadPushTokenRequest;
import com.alrarix.m.app.model.KeyValueBundle;
import com.alrarix.m.app.model.KeyValueEntry;
import com.alrarix.m.app.model.UpgradeInfo;
import com.alrarix.m.app.entity.AppUpdateInfo;
import com.alrarix.m.app.utils.DataLoader;
import com.alrarix.m.app.utils.SystemSettings;
import com.alrarix.m.app.utils.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class AppConfigLoader implements DataLoader<AppUpdateInfo> {

    @Override
    public AppUpdateInfo loadData() {
        return loadAppConfig();
    }

    public AppUpdateInfo loadAppConfig() {
        CheckAppUpgradeRequest checkAppUpgradeRequest = new CheckAppUpgradeRequest(AppConfig.getAppId(), ServerConfigBiz.pickLatestVersion());
        UploadPushTokenRequest uploadPushTokenRequest = new UploadPushTokenRequest(PushHelper.getRegistrationId(), "jiguang");
        // Starts with every requested key; keys handled below are removed, so only the missing
        // ones are cleared afterwards.
        List<String> unrequested = new ArrayList<>();
        unrequested.add("AppSplashInfo_5");
        unrequested.add("AppCustomerServiceInfo_5");
        unrequested.add("AppFooterInfo_5");
        // Must list the same keys as unrequested, separated by commas, or a key would be cleared
        // every time or never fetched.
        String key = "AppSplashInfo_5,AppCustomerServiceInfo_5,AppFooterInfo_5";
        GetResourceRequest getResourceRequest = new GetResourceRequest(AppConfig.getAppId(), key);

        ApiClient.getInstance().sendAll(new ApiResult[]{checkAppUpgradeRequest, uploadPushTokenRequest, getResourceRequest});

        UpgradeInfo upgradeInfo = checkAppUpgradeRequest.getData();
        AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
        appUpdateInfo.setValue(upgradeInfo);

        KeyValueBundle kv = getResourceRequest.getData();
        // With no bundle at all, nothing is applied or reset, so earlier settings survive a failed
        // resource fetch.
        if (kv != null && kv.keyValue != null) {
            for (KeyValueEntry keyValuePair : kv.keyValue) {
                // Entries with an empty key or value are skipped and stay in unrequested, so an
                // empty value ends up clearing that setting.
                if (TextUtils.isEmpty(keyValuePair.key)
                        || TextUtils.isEmpty(keyValuePair.value)) {
                    continue;
                }
                unrequested.remove(keyValuePair.key);
                if (keyValuePair.key.equals("AppSplashInfo_5")) {
                    ADCenter.getInstance().updateAds(keyValuePair.value);
                } else if (keyValuePair.key.equals("AppCustomerServiceInfo_5")) {
                    try {
                        // getString throws when phone or message is absent. The catch then leaves
                        // the stored values as they were, since the key was already removed from
                        // unrequested.
                        JSONObject serviceJson = new JSONObject(keyValuePair.value);
                        String phone = serviceJson.getString("phone");
                        String message = serviceJson.getString("message");
                        // Both fields must be non-empty; otherwise both stored values are blanked
                        // together.
                        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(message)) {
                            SystemSettings.getInstance().putString("customer_service_phone", phone);
                            SystemSettings.getInstance().putString("customer_service_message", message);
                        } else {
                            SystemSettings.getInstance().putString("customer_service_phone", "");
                            SystemSettings.getInstance().putString("customer_service_message", "");
                        }
                    } catch (Throwable e) {
                    }
                } else if (keyValuePair.key.equals("AppFooterInfo_5")) {
                    AppThemeCenter.getInstance().updateThemes(keyValuePair.value);
                }
            }
            for (String key2 : unrequested) {
                if (key2.equals("AppSplashInfo_5")) {
                    ADCenter.getInstance().updateAds("");
                } else if (key2.equals("AppCustomerServiceInfo_5")) {
                    SystemSettings.getInstance().putString("customer_service_phone", "");
                    SystemSettings.getInstance().putString("customer_service_message", "");
                } else if (key2.equals("AppFooterInfo_5")) {
                    AppThemeCenter.getInstance().updateThemes("");
                }
            }
        }

        if (upgradeInfo == null) {
            return null;
        }
        return appUpdateInfo;
    }
}
