/*
 * Fetches products for an item and an activity from "product.findMixDiscountProducts" and reads
 * them as a DiscountItemList. Both ids are longs sent as decimal strings, so item 1001 and
 * activity 7 become "1001" and "7".
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.DiscountItemList;

import org.json.JSONObject;

/**
 * 组合优惠商品
 *
 */
public class MixDiscountProductsRequest extends ApiResult {
    public MixDiscountProductsRequest(long itemId, long activityId) {
        super("product.findMixDiscountProducts", 0);
        try {
            params.putParam("itemId", String.valueOf(itemId));
            params.putParam("activityId", String.valueOf(activityId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected DiscountItemList parseResponse(final JSONObject value) {
        DiscountItemList result = null;
        try {
            result = DiscountItemList.deserialize(value);
        } catch (Exception e) {
            // On a deserialization failure the error is logged and the method falls through to
            // return null.
            LOG.error(e, "Api_PRODUCT_ProductMixDiscountInfo_ArrayResp deserialize failed.");
        }
        return result;
    }
}
