/*
 * Submits feedback text through "product.commitFeedback" and reads a BooleanValue reply.
 * setPhoneNumber adds an optional parameter after construction. The constructor and the setter
 * both wrap any parameter error in an ApiException with "SERIALIZE_ERROR" and 1020.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

/**
 * 提交反馈
 *
 */
public class FeedbackRequest extends ApiResult {
    public FeedbackRequest(String feedback) {
        super("product.commitFeedback", 0);
        try {
            params.putParam("feedback", feedback);
        } catch (Exception e) {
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

    /**
     * Adds the phoneNumber entry to the same inherited params that the constructor filled.
     */
    public void setPhoneNumber(String phoneNumber) {
        try {
            params.putParam("phoneNumber", phoneNumber);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }
}
