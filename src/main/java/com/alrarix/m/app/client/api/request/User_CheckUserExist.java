/*
 * Builds user.checkUserExist from an account id and a type, with an optional tempToken set
 * afterwards, and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_CheckUserExist extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public User_CheckUserExist(String accountId, String type) {
        super("user.checkUserExist", 0);

        try {
            // Both required values are stored first; a failing put aborts the constructor with
            // ApiException code 1020.
            params.put("accountId", accountId);
            params.put("type", type);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set tempToken.
     */
    public void setTempToken(String tempToken) {
        try {
            // tempToken goes into the same params as the constructor fields and is only present
            // when this setter is called.
            params.put("tempToken", tempToken);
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
    protected Api_BoolResp getResult(JSONObject data) {
        Api_BoolResp resp = null;
        try {
            // Deserialize errors are logged and yield null.
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
