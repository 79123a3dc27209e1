/*
 * Builds the "product.arrivalNotice" call with an item id and a mobile number, both sent as
 * decimal strings, and reads the reply as a BooleanValue. parseData, the ApiResult override, hands
 * the reply to parseResponse. A reply that fails to deserialize is logged and comes back as null
 * rather than as an exception.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

/**
 * 到货通知
 *
 */
public class ArrivalNoticeRequest extends ApiResult {
    public ArrivalNoticeRequest(long itemId, long mobileNumber) {
        super("product.arrivalNotice", 0);
        try {
            params.putParam("itemId", String.valueOf(itemId));
            params.putParam("mobileNumber", String.valueOf(mobileNumber));
        } catch (Exception e) {
            // ApiException must be unchecked, since the constructor declares no throws clause.
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected BooleanValue parseResponse(final JSONObject value) {
        BooleanValue result = null;
        try {
            result = BooleanValue.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_BoolResp deserialize failed.");
        }
        return result;
    }
}
