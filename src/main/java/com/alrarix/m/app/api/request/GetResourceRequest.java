/*
 * Requests resources from "user.getResource", sending the app version and keyList strings, and
 * parses the reply into a KeyValueBundle. Construction fails with an ApiException if a parameter
 * cannot be stored.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.KeyValueBundle;

import org.json.JSONObject;

public class GetResourceRequest extends ApiResult {
    public GetResourceRequest(String appVersion, String keyList) {
        super("user.getResource", 0);

        try {
            RequestParams.put("appVersion", appVersion);
            // keyList is passed as one string, and no splitting or joining of keys happens in this
            // class.
            RequestParams.put("keyList", keyList);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * A failed deserialize is logged and returns null, since ret is only assigned when deserialize
     * completes.
     */
    protected KeyValueBundle parseResult(JSONObject jsonObject) {
        KeyValueBundle ret = null;

        try {
            ret = KeyValueBundle.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_KeyValueList deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
