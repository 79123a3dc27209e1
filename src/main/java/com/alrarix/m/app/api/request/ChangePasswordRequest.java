/*
 * Submits the old and new password to "user.changePassword" and reads the reply as a BooleanValue.
 * The constructor turns any exception while storing the two parameters into an ApiException
 * carrying "SERIALIZE_ERROR". parseResponse simply forwards to parseResult.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class ChangePasswordRequest extends ApiResult {
    public ChangePasswordRequest(String oldPassword, String newPassword) {
        super("user.changePassword", 8192);

        try {
            RequestParams.put("oldPassword", oldPassword);
            RequestParams.put("newPassword", newPassword);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * A reply that BooleanValue cannot deserialize is logged and mapped to null, so null signals
     * an unreadable reply rather than any value the server sent.
     */
    protected BooleanValue parseResult(JSONObject jsonObject) {
        BooleanValue ret = null;

        try {
            ret = BooleanValue.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_BoolResp deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
