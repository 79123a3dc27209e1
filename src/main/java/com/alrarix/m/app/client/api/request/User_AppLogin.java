/*
 * Builds user.appLogin from an account id, a type and a password, with an optional vfCode set
 * afterwards, and reads the reply as an Api_USER_LoginResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_LoginResp;

import org.json.JSONObject;

public class User_AppLogin extends BaseRequest<Api_USER_LoginResp> {

    /**
     * constructor.
     */
    public User_AppLogin(String accountId, String type, String password) {
        super("user.appLogin", 256);

        try {
            // All three values are stored as given; a failing put stops construction with
            // ApiException code 1020.
            params.put("accountId", accountId);
            params.put("type", type);
            params.put("password", password);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set vfCode.
     */
    public void setVfCode(String vfCode) {
        try {
            // vfCode is only added when this setter is called, so without it params carry just the
            // three constructor fields.
            params.put("vfCode", vfCode);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_USER_LoginResp getResult(JSONObject data) {
        Api_USER_LoginResp resp = null;
        try {
            resp = Api_USER_LoginResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_USER_LoginResp deserialize failed.");
        }
        return resp;
    }
}
