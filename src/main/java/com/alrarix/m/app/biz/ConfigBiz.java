/*
 * Registers the device: fetchConfig blocks on ApiClient.registerDevice, while loadConfig passes a
 * ConfigTask and callback to request on the account channel.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.model.DeviceInfo;
import com.alrarix.m.app.utils.ChannelConstants;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiClient;

public class ConfigBiz extends BaseBiz {
    public static DeviceInfo fetchConfig() {
        return ApiClient.getInstance().registerDevice();
    }

    public static void loadConfig(SimpleCallback callback) {
        request(callback, new ConfigTask(), ChannelConstants.accountChannel);
    }
}
