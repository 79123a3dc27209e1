/*
 * Asks "user.checkAppUpgradeV2" about an upgrade, sending the app version and module version as
 * given, and parses the answer into UpgradeInfo. Construction fails with an ApiException if either
 * parameter cannot be stored. Parse failures are logged and produce null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.UpgradeInfo;

import org.json.JSONObject;

public class CheckAppUpgradeRequest extends ApiResult {
    public CheckAppUpgradeRequest(String appVersion, String moduleVersion) {
        // The versions are passed through unchanged, and no version comparison is made in this
        // class.
        super("user.checkAppUpgradeV2", 0);

        try {
            RequestParams.put("appVersion", appVersion);
            RequestParams.put("moduleVersion", moduleVersion);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * A null return means UpgradeInfo could not be built from the reply, so callers must
     * null-check before reading any upgrade details.
     */
    protected UpgradeInfo parseResult(JSONObject jsonObject) {
        UpgradeInfo ret = null;

        try {
            ret = UpgradeInfo.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_AppUpgradeInfo deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
