/*
 * Callback for the registration started by DeviceManager.init; it logs a warning on success and an
 * error on failure, and changes no state.
 */
package com.alrarix.m.app.biz;

import com.alrarix.common.log2.DebugLog;
import com.alrarix.m.app.utils.SimpleCallback;

class RegisterCallback extends SimpleCallback {
    final DeviceManager owner;

    RegisterCallback(DeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {
        DebugLog.logWarn("设置注册成功");
    }

    @Override
    public void onError(Exception e) {
        DebugLog.logError("设置注册失败");

    }

}
