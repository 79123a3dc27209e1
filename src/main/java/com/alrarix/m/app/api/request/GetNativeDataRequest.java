/*
 * Loads page data from "b2cmall.getNativeData" for the given identify string and parses it into
 * PageConfig. A failure to store the parameter throws an ApiException from the constructor. A
 * failed parse is logged and gives null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.PageConfig;

import org.json.JSONObject;

public class GetNativeDataRequest extends ApiResult {
    public GetNativeDataRequest(String identify) {
        super("b2cmall.getNativeData", 256);

        try {
            // The identify value is forwarded unchanged, and a null or empty value is not checked
            // here.
            RequestParams.put("identify", identify);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Returns null instead of throwing, so a missing PageConfig means the reply could not be
     * deserialized.
     */
    protected PageConfig parseResult(JSONObject jsonObject) {
        PageConfig ret = null;

        try {
            ret = PageConfig.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_B2CMALL_PData deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
