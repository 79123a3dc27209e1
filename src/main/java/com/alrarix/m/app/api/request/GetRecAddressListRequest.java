/*
 * Lists receiving addresses from "user.getRecAddressList" and parses the reply into AddressList.
 * The constructor adds no parameters, and setDefault can add an isDefault flag as decimal text. A
 * parameter error throws an ApiException, while a parse error is logged and returns null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.AddressList;

import org.json.JSONObject;

public class GetRecAddressListRequest extends ApiResult {
    public GetRecAddressListRequest() {
        super("user.getRecAddressList", 8192);
    }

    protected AddressList parseResult(JSONObject jsonObject) {
        AddressList ret = null;

        try {
            ret = AddressList.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_USER_RecAddressList deserialize failed.");
            ret = null;
        }

        return ret;
    }

    /**
     * The flag is stored as text, so 1 becomes "1". If this is never called, this class adds no
     * isDefault parameter.
     */
    public void setDefault(int isDefault) {
        try {
            RequestParams.put("isDefault", String.valueOf(isDefault));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }
}
