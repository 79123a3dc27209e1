/*
 * Checks an SMS code with "user.checkSmsCode", sending the mobile number, the code and the askType
 * string, and reads a BooleanValue back. Any exception while filling the parameters is rethrown as
 * an ApiException with "SERIALIZE_ERROR" and 1020.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class CheckSmsCodeRequest extends ApiResult {
    public CheckSmsCodeRequest(String mobile, String smsCode, String askType) {
        super("user.checkSmsCode", 0);

        try {
            RequestParams.put("mobile", mobile);
            RequestParams.put("smsCode", smsCode);
            RequestParams.put("askType", askType);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Deserialization errors are logged under the shared bool-response message and turned into
     * null instead of propagating.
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
