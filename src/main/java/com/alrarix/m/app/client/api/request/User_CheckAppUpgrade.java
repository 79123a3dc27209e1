/*
 * Builds user.checkAppUpgrade from the app and module version strings and maps the reply to an
 * Api_USER_AppUpgradeInfo.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_AppUpgradeInfo;

import org.json.JSONObject;

public class User_CheckAppUpgrade extends BaseRequest<Api_USER_AppUpgradeInfo> {

    /**
     * constructor.
     */
    public User_CheckAppUpgrade(String appVersion, String moduleVersion) {
        // This request passes 256 as the second base argument, where User_CheckAppUpgradeV2 passes
        // 0.
        super("user.checkAppUpgrade", 256);

        try {
            // Both versions are stored as given text; any failing put is reported as ApiException
            // code 1020.
            params.put("appVersion", appVersion);
            params.put("moduleVersion", moduleVersion);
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
    protected Api_USER_AppUpgradeInfo getResult(JSONObject data) {
        Api_USER_AppUpgradeInfo resp = null;
        try {
            resp = Api_USER_AppUpgradeInfo.deserialize(data);
        } catch (Exception e) {
            // On a failed deserialize the error is logged and null is returned.
            logger.error(e, "Api_USER_AppUpgradeInfo deserialize failed.");
        }
        return resp;
    }
}
