/*
 * Registers the device with "user.deviceRegister" and parses the reply into DeviceInfo. The
 * constructor sets no parameters, so the deviceInfo string is supplied only through setDeviceInfo.
 * Any failure while storing it becomes an ApiException.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.DeviceInfo;

import org.json.JSONObject;

public class DeviceRegisterRequest extends ApiResult {
    public DeviceRegisterRequest() {
        super("user.deviceRegister", 0);
    }

    /**
     * Deserialization failures are logged and mapped to null, so they never reach the caller as
     * exceptions.
     */
    protected DeviceInfo parseResult(JSONObject jsonObject) {
        DeviceInfo ret = null;

        try {
            ret = DeviceInfo.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_RegisterResp deserialize failed.");
            ret = null;
        }

        return ret;
    }

    /**
     * Without this call, this class adds no deviceInfo parameter to the request.
     */
    public void setDeviceInfo(String deviceInfo) {
        try {
            RequestParams.put("deviceInfo", deviceInfo);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
