/*
 * Queries "user.checkUserExist" with an account id and its type and maps the reply to a
 * BooleanValue. A parameter-building failure aborts construction with an ApiException. An
 * unparseable reply is logged and returned as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class CheckUserExistRequest extends ApiResult {
    public CheckUserExistRequest(String accountId, String type) {
        super("user.checkUserExist", 0);

        try {
            RequestParams.put("accountId", accountId);
            RequestParams.put("type", type);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Uses the same log message as the other BooleanValue requests, so a logged failure does not
     * by itself identify which call produced it.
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
