/*
 * Holds the process-wide device identity and app info in a lazily created singleton. init must be
 * called once with the Application. It builds the app info, reads the stored device id, token and
 * secret, and registers the app info with ConnectionManager. It then either pushes the stored
 * device to ConnectionManager and LogUploader or, if that device is incomplete, starts
 * registration through ConfigBiz.loadConfig. saveDevice is the write path and keeps memory,
 * settings, LogUploader and ConnectionManager in step under the instance lock.
 */
package com.alrarix.m.app.biz;

import android.app.Application;
import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.common.log.LogUploader;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.async.ConnectionManager;
import com.alrarix.m.app.base.AppConfig;
import com.alrarix.m.app.entity.AppInfo;
import com.alrarix.m.app.entity.DeviceInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SystemSettings;

public class DeviceManager {
    private static DeviceManager instance = null;

    private Application application;

    private DeviceInfo device;

    private AppInfo appInfo;

    private DeviceManager() {

    }

    /**
     * Every settings key goes through AppUtils.encodeKey, so loading and saving must both use this
     * wrapper to reach the same entries.
     */
    private String deviceKey(String key) {
        return AppUtils.encodeKey(key);
    }

    /**
     * The unlocked check skips locking once the instance exists, and the second check under the
     * lock stops two threads from both creating one. The monitor is UserSession.class, so creation
     * also waits on any other code holding that lock.
     */
    public static DeviceManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (UserSession.class) {
            if (instance != null) {
                return instance;
            }
            instance = newInstance();
        }
        return instance;
    }

    private static DeviceManager newInstance() {
        return new DeviceManager();
    }

    /**
     * Missing entries fall back to empty strings and id 0, which isRegistered treats as
     * unregistered.
     */
    private DeviceInfo loadDevice() {
        String deviceToken = SystemSettings.getInstance().getString(
                deviceKey("sfht.device.token"),
                "");
        String deviceSecret = SystemSettings.getInstance().getString(
                deviceKey("sfht.device.secret"),
                "");
        long deviceId = SystemSettings.getInstance().getLong(deviceKey("sfht.device.id"),
                0L);
        DeviceInfo device = new DeviceInfo(deviceId, deviceToken, deviceSecret);
        return device;
    }

    /**
     * Stores nothing and returns false unless the id is positive and both token and secret are
     * non-empty; for example, id 0 is rejected even with both strings set.
     */
    public boolean saveDevice(long deviceId, String deviceToken, String deviceSecret) {
        if (0 < deviceId && !TextUtils.isEmpty(deviceSecret)
                && !TextUtils.isEmpty(deviceToken)) {
            // Holding the lock keeps getDevice from building its result in the middle of this
            // update.
            synchronized (this) {
                device = new DeviceInfo(deviceId, deviceToken, deviceSecret);
                LogUploader.setSessionId(device.deviceId);
                SystemSettings.getInstance().putString(
                        deviceKey("sfht.device.secret"), deviceSecret);
                SystemSettings.getInstance().putString(
                        deviceKey("sfht.device.token"), deviceToken);
                SystemSettings.getInstance().putLong(deviceKey("sfht.device.id"),
                        deviceId);
                ConnectionManager.getInstance().setDevice(device.deviceId, device.deviceSecret,
                        device.deviceToken);
            }
            return true;
        }
        return false;
    }

    /**
     * Logs an error and returns false on a second call or with a null context; only the first
     * valid call sets application.
     */
    public boolean init(Application context) {
        boolean result = true;
        if (application != null) {
            DebugLog.logError("UserCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
            result = false;
        } else if (context == null) {
            DebugLog.logError("UserCenter didLauch 方法 务必在Application onCreate方法中调用，调用一次后失效！！！");
            result = false;
        } else {
            this.application = context;
            appInfo = new AppInfo("haitao", ResourceUtil.getVersionName(), AppConfig.getAppId(),
                    AppConfig.getChannel());
            // The device must be loaded before isRegistered is checked, since that check reads
            // this field.
            device = loadDevice();
            // 初始化连接信息
            ConnectionManager.getInstance().setAppInfo(AppConfig.getAppId(),
                    AppConfig.getChannel(), ResourceUtil.getVersionName(), ResourceUtil.getVersionCode());
            // When the device is unregistered, registration runs through request, and init returns
            // true without waiting; RegisterCallback only logs the outcome.
            if (!isRegistered()) {
                // 未注册
                ConfigBiz.loadConfig(new RegisterCallback(this));
            } else {
                DebugLog.logWarn("注册已经注册");
                ConnectionManager.getInstance().setDevice(device.deviceId, device.deviceSecret,
                        device.deviceToken);
                // 日志设置SessionID为DeviceId
                LogUploader.setSessionId(device.deviceId);
            }
        }
        return result;
    }

    /**
     * Builds a new DeviceInfo from the current device under the same lock that saveDevice holds,
     * so it is never built mid-update.
     */
    public final DeviceInfo getDevice() {
        synchronized (this) {
            DeviceInfo clone = new DeviceInfo(device);
            return clone;
        }
    }

    /**
     * appInfo is set only in init, so this method and getAppId throw NullPointerException if
     * called before init.
     */
    public final AppInfo getAppInfo() {
        AppInfo retObj = new AppInfo(appInfo);
        return retObj;
    }

    public final String getAppId() {
        return appInfo.appId;
    }

    /**
     * Reads device without the lock; before init, device is null and this throws
     * NullPointerException.
     */
    public final long getDeviceId() {
        return device.deviceId;
    }

    /**
     * All three parts must be present: a positive id and a non-empty secret and token.
     */
    public boolean isRegistered() {
        return device != null && 0 < device.deviceId && !TextUtils.isEmpty(device.deviceSecret)
                && !TextUtils.isEmpty(device.deviceToken);
    }
}
