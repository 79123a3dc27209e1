/*
 * Fetches receiver details for one id from "user.getRecvInfo" and deserializes them into a
 * Credential. A failure to store the id throws an ApiException from the constructor.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.Credential;

import org.json.JSONObject;

public class GetRecvInfoRequest extends ApiResult {
    public GetRecvInfoRequest(long recId) {
        super("user.getRecvInfo", 8192);

        try {
            // The long id is sent as decimal text, so 77 goes out as "77".
            RequestParams.put("recId", String.valueOf(recId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Deserialization failures are logged and turned into null, so callers must null-check the
     * Credential.
     */
    protected Credential parseResult(JSONObject jsonObject) {
        Credential ret = null;

        try {
            ret = Credential.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_ReceiverIDInfo deserialize failed.");
            ret = null;
        }

        return ret;
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
