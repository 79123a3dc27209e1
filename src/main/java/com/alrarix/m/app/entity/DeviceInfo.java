/*
 * Holds a device id, token and secret, built from raw values, from the model DeviceInfo, or copied
 * from another entity.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;

/**
 * 设备信息
 */
public class DeviceInfo extends FieldCopyEntity {

    public long deviceId;

    public String deviceToken;

    public String deviceSecret;

    public DeviceInfo(long deviceId, String deviceToken, String deviceSecret) {
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.deviceSecret = deviceSecret;
    }

    public DeviceInfo(com.alrarix.m.app.model.DeviceInfo deviceInfo) {
        this.deviceId = deviceInfo.deviceId;
        this.deviceToken = deviceInfo.deviceToken;
        this.deviceSecret = deviceInfo.deviceSecret;
    }

    /**
     * Copies the three fields; the strings are shared references, and a null argument throws
     * NullPointerException.
     */
    public DeviceInfo(DeviceInfo deviceInfo) {
        this.deviceId = deviceInfo.deviceId;
        this.deviceToken = deviceInfo.deviceToken;
        this.deviceSecret = deviceInfo.deviceSecret;
    }
}
