/*
 * Holds the identity of the running app: its id, name, version and channel. It is built either
 * from the four values, in name, version, id, channel order, or by copying each field from another
 * AppInfo.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

public class AppInfo extends FieldCopyEntity {

    public String appId; // 应用ID
    public String appName; // 应用名称
    public String appVersion; // 版本号
    public String channelId; // 渠道号

    public AppInfo(String name, String version, String id, String channel) {
        appId = id;
        appName = name;
        appVersion = version;
        channelId = channel;
    }

    public AppInfo(AppInfo source) {
        appId = source.appId;
        appName = source.appName;
        appVersion = source.appVersion;
        channelId = source.channelId;
    }

}
