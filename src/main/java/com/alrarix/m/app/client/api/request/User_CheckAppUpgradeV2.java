/*
 * Builds user.checkAppUpgradeV2 with the same two parameters and the same Api_USER_AppUpgradeInfo
 * result as User_CheckAppUpgrade, differing in the method name and in passing 0 instead of 256 to
 * the base constructor.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_USER_AppUpgradeInfo;

import org.json.JSONObject;

public class User_CheckAppUpgradeV2 extends BaseRequest<Api_USER_AppUpgradeInfo> {

    /**
     * constructor.
     */
    public User_CheckAppUpgradeV2(String appVersion, String moduleVersion) {
        super("user.checkAppUpgradeV2", 0);

        try {
            params.put("appVersion", appVersion);
            params.put("moduleVersion", moduleVersion);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // Each code goes to the default branch and is returned unchanged.
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_USER_AppUpgradeInfo getResult(JSONObject data) {
        Api_USER_AppUpgradeInfo resp = null;
        try {
            // Deserialize errors are logged and turned into a null result.
            resp = Api_USER_AppUpgradeInfo.deserialize(data);
        } catch (Exception e) {
            logger.error(e, "Api_USER_AppUpgradeInfo deserialize failed.");
        }
        return resp;
    }
}
