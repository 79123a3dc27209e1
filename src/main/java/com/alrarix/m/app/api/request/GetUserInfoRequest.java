/*
 * Fetches user info from "user.getUserInfo" with no parameters and parses it into UserInfo2.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.UserInfo2;

import org.json.JSONObject;

public class GetUserInfoRequest extends ApiResult {
    public GetUserInfoRequest() {
        super("user.getUserInfo", 8192);
    }

    /**
     * A null return means UserInfo2 could not be built, because the exception is logged and not
     * rethrown.
     */
    protected UserInfo2 parseResult(JSONObject jsonObject) {
        UserInfo2 ret = null;

        try {
            ret = UserInfo2.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_UserInfo deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
