/*
 * Requests an SMS code for a mobile number through "user.downSmsCode", passing askType through
 * unchanged, and reads a BooleanValue back. An optional vfCode can be attached with setVfCode. A
 * failure while writing any parameter becomes an ApiException, and a reply that cannot be
 * deserialized is logged and returned as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class DownSmsCodeRequest extends ApiResult {
    public DownSmsCodeRequest(String mobile, String askType) {
        super("user.downSmsCode", 0);

        try {
            RequestParams.put("mobile", mobile);
            RequestParams.put("askType", askType);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Returns null only when BooleanValue.deserialize throws, and logs the error first.
     */
    protected BooleanValue parseResult(JSONObject jsonObject) {
        BooleanValue ret = null;

        try {
            ret = BooleanValue.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_BoolResp deserialize failed.");
            ret = null;
        }

        return ret;
    }

    /**
     * This is an optional extra parameter, left out entirely unless this method is called.
     */
    public void setVfCode(String vfCode) {
        try {
            RequestParams.put("vfCode", vfCode);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
