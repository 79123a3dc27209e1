/*
 * Builds user.checkSmsCode from a mobile number, an SMS code and an askType, and reads the reply
 * as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_CheckSmsCode extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public User_CheckSmsCode(String mobile, String smsCode, String askType) {
        super("user.checkSmsCode", 0);

        try {
            // All three values go into params as strings; if any put throws, construction fails
            // with ApiException code 1020.
            params.put("mobile", mobile);
            params.put("smsCode", smsCode);
            params.put("askType", askType);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // response.code is returned unchanged for every value.
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_BoolResp getResult(JSONObject data) {
        Api_BoolResp resp = null;
        try {
            // Null is returned when deserialization fails, after the error is logged.
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
