/*
 * Builds user.createReceiverInfo from a receiver name, a type and a credtNum, with optional
 * setters for two image URLs and a partnerId, and reads the reply as an Api_LongResp. Each put
 * failure, in the constructor or a setter, becomes ApiException code 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_LongResp;

import org.json.JSONObject;

public class User_CreateReceiverInfo extends BaseRequest<Api_LongResp> {

    /**
     * constructor.
     */
    public User_CreateReceiverInfo(String recName, String type, String credtNum) {
        super("user.createReceiverInfo", 8192);

        try {
            // The three required values are put in order; if one fails, construction stops with
            // ApiException 1020 and no object is returned.
            params.put("recName", recName);
            params.put("type", type);
            params.put("credtNum", credtNum);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set credtImgUrl1.
     */
    public void setCredtImgUrl1(String credtImgUrl1) {
        try {
            // credtImgUrl1 and credtImgUrl2 are separate keys, each present only when its own
            // setter is called.
            params.put("credtImgUrl1", credtImgUrl1);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set credtImgUrl2.
     */
    public void setCredtImgUrl2(String credtImgUrl2) {
        try {
            params.put("credtImgUrl2", credtImgUrl2);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set partnerId.
     */
    public void setPartnerId(String partnerId) {
        try {
            // partnerId uses the same key as in User_CreateRecAddress and is likewise set only
            // through a setter.
            params.put("partnerId", partnerId);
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
    protected Api_LongResp getResult(JSONObject data) {
        Api_LongResp resp = null;
        try {
            // A failed deserialize is logged and leaves the result null.
            resp = Api_LongResp.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_LongResp deserialize failed.");
        }
        return resp;
    }
}
