/*
 * Builds user.checkLink with a single linkContent parameter and reads the reply as an
 * Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class User_CheckLink extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public User_CheckLink(String linkContent) {
        super("user.checkLink", 0);

        try {
            // The link text is stored as given, without trimming or checks here.
            params.put("linkContent", linkContent);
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
            // Any Exception from deserialize is logged and the method returns null instead of
            // throwing.
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
