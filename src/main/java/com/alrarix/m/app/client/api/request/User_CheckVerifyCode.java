/*
 * Builds user.checkVerifyCode with a single vfcode parameter and reads the reply as an
 * Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_CheckVerifyCode extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public User_CheckVerifyCode(String vfcode) {
        super("user.checkVerifyCode", 0);

        try {
            // The key is spelled vfcode in lower case here, while User_AppLogin uses vfCode.
            params.put("vfcode", vfcode);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // Only a default branch exists, so codes pass through unchanged.
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_BoolResp getResult(JSONObject data) {
        Api_BoolResp resp = null;
        try {
            // A failed deserialize is logged and the method returns null.
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
