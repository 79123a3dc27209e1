/*
 * Sends shopcart.isShowCart without parameters and reads the reply as an Api_BoolResp.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

public class Shopcart_IsShowCart extends BaseRequest<Api_BoolResp> {

    /**
     * constructor.
     */
    public Shopcart_IsShowCart() {
        super("shopcart.isShowCart", 0);
    }

    /**
     * Only a default branch exists, so response.code comes back as is.
     */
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
            resp = Api_BoolResp.deserialize(data);
        } catch (Exception e) {
            // A failed deserialize is logged and the method falls through to return null rather
            // than throwing.
            logger.error(e, "Api_BoolResp deserialize failed.");
        }
        return resp;
    }
}
