/*
 * Sends an account id, an account type and a password to "user.appLogin" and turns the reply into
 * a LoginResult. A parameter error becomes an ApiException thrown from the constructor. A reply
 * that LoginResult cannot deserialize is logged and reported as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class AppLoginRequest extends ApiResult {
    public AppLoginRequest(String accountId, String type, String password) {
        super("user.appLogin", 256);

        try {
            RequestParams.put("accountId", accountId);
            RequestParams.put("type", type);
            RequestParams.put("password", password);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Returns null rather than throwing when deserialization fails, so callers must check for null
     * before reading the login result.
     */
    protected LoginResult parseResult(JSONObject jsonObject) {
        LoginResult ret = null;

        try {
            ret = LoginResult.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_LoginResp deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
