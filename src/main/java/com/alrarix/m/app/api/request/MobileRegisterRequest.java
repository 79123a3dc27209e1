/*
 * Registers an account by mobile number at "user.mobileRegister", sending the number, the SMS code
 * and the password. It parses the reply into a LoginResult the same way AppLoginRequest does. A
 * parameter failure throws an ApiException, while a parse failure is logged and returns null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class MobileRegisterRequest extends ApiResult {
    public MobileRegisterRequest(String mobile, String smsCode, String password) {
        super("user.mobileRegister", 0);

        try {
            RequestParams.put("mobile", mobile);
            RequestParams.put("smsCode", smsCode);
            RequestParams.put("password", password);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Null signals that LoginResult.deserialize threw, and the error is logged under the
     * login-response message.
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
