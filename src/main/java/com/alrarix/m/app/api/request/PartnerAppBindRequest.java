/*
 * Binds a partner account at "user.partnerAppBind" using a temporary token, an account type and an
 * account id, and parses the reply into a LoginResult. An SMS code can be added afterwards with
 * setSmsCode. Any parameter write that fails becomes an ApiException, and an unreadable reply is
 * logged and returned as null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class PartnerAppBindRequest extends ApiResult {
    public PartnerAppBindRequest(String tempToken, String type, String accountId) {
        super("user.partnerAppBind", 256);

        try {
            RequestParams.put("tempToken", tempToken);
            RequestParams.put("type", type);
            RequestParams.put("accountId", accountId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Uses the same LoginResult parsing and log message as the login and register requests.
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

    /**
     * This is optional, and when it is not called, this class adds no smsCode parameter.
     */
    public void setSmsCode(String smsCode) {
        try {
            RequestParams.put("smsCode", smsCode);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
