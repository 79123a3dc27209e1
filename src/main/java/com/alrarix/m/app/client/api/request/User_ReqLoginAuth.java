/*
 * Sends "user.reqLoginAuth" for a partner id and reads the reply as an
 * Api_USER_PartnerLoginAuthInfo rather than a login response. The constructor stores the partner
 * id; setRedirectUrl adds an optional redirect URL to the same params.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_PartnerLoginAuthInfo;

import org.json.JSONObject;

public class User_ReqLoginAuth extends BaseRequest<Api_USER_PartnerLoginAuthInfo> {

    /**
     * @param partnerId 合作标识
     */
    public User_ReqLoginAuth(String partnerId) {
        super("user.reqLoginAuth", 0);
        try {
            this.params.put("partnerId", partnerId);
        } catch (Exception e) {
            // A failure while storing partnerId aborts construction with ApiException code 1020.
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * 重定向URL，可以不传，如果不传则会取配置重定向URL
     */
    public void setRedirectUrl(String redirectUrl) {
        try {
            // The URL string is stored exactly as passed, with no checking or encoding here.
            this.params.put("redirectUrl", redirectUrl);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // The server code is returned as is.
        return response.code;
    }

    @Override
    protected Api_USER_PartnerLoginAuthInfo getResult(JSONObject json) {
        Api_USER_PartnerLoginAuthInfo result = null;
        try {
            // A deserialize failure is logged and turned into a null result.
            result = Api_USER_PartnerLoginAuthInfo.deserialize(json);
        } catch (Exception e) {
            logger.error(e, "Api_USER_PartnerLoginAuthInfo deserialize failed.");

        }
        return result;
    }
}
