/*
 * Deletes a receiving address by id through "user.delRecAddress" and reads the outcome as a
 * BooleanValue. A failure to store the parameter throws an ApiException from the constructor. A
 * failed parse is logged and yields null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class DeleteRecAddressRequest extends ApiResult {
    public DeleteRecAddressRequest(long addrId) {
        super("user.delRecAddress", 8192);

        try {
            // The long id is sent as decimal text, so 1024 becomes "1024", and negative ids are
            // not rejected here.
            RequestParams.put("addrId", String.valueOf(addrId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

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
