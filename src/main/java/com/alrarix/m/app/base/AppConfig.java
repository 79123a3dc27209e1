/*
 * Reads app-wide settings from ResourceUtil's config on first request and caches each one in a
 * static field for later calls. Every getter follows the same pattern: return the cached value if
 * set, otherwise check again under the AppConfig class lock and load it, so concurrent first calls
 * load only once. getChannel also saves its value in SystemSettings, so a channel recorded on an
 * earlier run wins over the bundled config.
 */
package com.alrarix.m.app.base;

import android.text.TextUtils;

import com.frame.ResourceUtil;
import com.alrarix.m.app.utils.SystemSettings;

public class AppConfig {

    /**
     * Cached values; null means not loaded yet.
     */
    private static String apiUrl = null;
    private static String imageUrl = null;
    private static Boolean debug = null;
    private static String appId = null;
    private static String channel = null;
    private static String h5Version = null;

    /**
     * 获取API地址，由 http:// 和 API_HOST 配置组成
     */
    public static final String getApiUrl() {
        if (apiUrl != null) {
            return apiUrl;
        }
        synchronized (AppConfig.class) {
            if (apiUrl != null) {
                return apiUrl;
            }

            apiUrl = "http://" + ResourceUtil.getConfig("API_HOST");
        }
        return apiUrl;
    }

    /**
     *  获取图片地址，由 http:// 和 IMG_HOST 配置组成
     */
    public static final String getImageUrl()
    {
        if (imageUrl != null) {
            return imageUrl;
        }
        synchronized (AppConfig.class) {
            if (imageUrl != null) {
                return imageUrl;
            }

            imageUrl = "http://" + ResourceUtil.getConfig("IMG_HOST");
        }
        return imageUrl;
    }

    public static final boolean isDebug() {
        if (debug != null) {
            return debug;
        }
        synchronized (AppConfig.class) {
            if (debug != null) {
                return debug;
            }

            // Boolean.valueOf gives true only for "true" in any case; any other text or null gives
            // false, and that false is cached too.
            debug = Boolean.valueOf(ResourceUtil.getConfig("DEBUG"));
        }
        return debug;
    }
    public static final String getAppId()
    {
        if (appId != null) {
            return appId;
        }
        synchronized (AppConfig.class) {
            if (appId != null) {
                return appId;
            }

            // If the lookup returns null the field stays null, so the lookup repeats on every
            // call.
            appId = ResourceUtil.getConfig("APP_ID");
        }
        return appId;

    }
    public static final String getChannel()
    {
        if (channel != null) {
            return channel;
        }
        synchronized (AppConfig.class) {
            if (channel != null) {
                return channel;
            }

            // A saved non-empty channel takes precedence over UMENG_CHANNEL, so the first value
            // stored is kept from then on.
            String saved = SystemSettings.getInstance().getString("sfht.app.channel.id", null);
            if (TextUtils.isEmpty(saved)) {
                channel = ResourceUtil.getConfig("UMENG_CHANNEL");
                // The bundled value is saved so later runs read it from settings.
                SystemSettings.getInstance().putString("sfht.app.channel.id", channel);
            }
            else {
                channel = saved;
            }
        }
        return channel;
    }
    public static final String getH5Version()
    {
        if (h5Version != null) {
            return h5Version;
        }
        synchronized (AppConfig.class) {
            if (h5Version != null) {
                return h5Version;
            }

            h5Version = ResourceUtil.getConfig("H5_VERSION");
        }
        return h5Version;
    }
}
