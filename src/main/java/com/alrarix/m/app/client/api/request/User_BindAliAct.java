/*
 * Builds user.bindAliAct with one aliAct parameter and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_BindAliAct extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public User_BindAliAct(String aliAct) {
        // Takes a single required aliAct value; any failure putting it into params is rethrown as
        // ApiException 1020.
        super("user.bindAliAct", 8192);

        try {
            params.put("aliAct", aliAct);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // The default-only switch hands back response.code untouched for every code.
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_BoolResp getResult(JSONObject data) {
        Api_BoolResp resp = null;
        try {
            // If the reply cannot be turned into an Api_BoolResp, the error is logged and null is
            // returned.
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
