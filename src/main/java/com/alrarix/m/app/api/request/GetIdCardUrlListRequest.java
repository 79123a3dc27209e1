/*
 * Retrieves the list from "user.getIDCardUrlList" with no parameters and deserializes it into a
 * CredentialList.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CredentialList;

import org.json.JSONObject;

public class GetIdCardUrlListRequest extends ApiResult {
    public GetIdCardUrlListRequest() {
        super("user.getIDCardUrlList", 8192);
    }

    /**
     * Any exception from CredentialList.deserialize is logged and swallowed, giving null, so
     * callers must handle a missing list.
     */
    protected CredentialList parseResult(JSONObject jsonObject) {
        CredentialList ret = null;

        try {
            ret = CredentialList.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_ReceiverIDList deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
