/*
 * Builds user.changePassword with the old and new password and reads the reply as an Api_BoolResp,
 * which is null if deserialization fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_ChangePassword extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public User_ChangePassword(String oldPassword, String newPassword) {
        super("user.changePassword", 8192);

        try {
            // Both passwords are placed in params as plain strings in this order; nothing here
            // compares them.
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);
        } catch (Exception e) {
            // The parameter map failing to accept a value is reported as ApiException with code
            // 1020.
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // With only a default branch, the raw code is returned.
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_BoolResp getResult(JSONObject data) {
        Api_BoolResp resp = null;
        try {
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
