/*
 * Calls "task.isNotifyUser" with no parameters and reads the answer as a BooleanValue. Because the
 * constructor stores no parameters, it has no serialization catch of its own.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class IsNotifyUserRequest extends ApiResult {
    public IsNotifyUserRequest() {
        super("task.isNotifyUser", 0);
    }

    /**
     * A reply that cannot be deserialized is logged and turned into null.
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

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
