/*
 * Builds a "product.findMixDiscountProducts" call for one item within one activity and reads the
 * reply as an array response of mix-discount entries. The constructor turns both ids into text
 * params; after the call, getResult parses the reply JSON and yields null instead of throwing when
 * parsing fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PRODUCT_ProductMixDiscountInfo_ArrayResp;

import org.json.JSONObject;

public class Product_FindMixDiscountProducts extends BaseRequest<Api_PRODUCT_ProductMixDiscountInfo_ArrayResp> {

    public Product_FindMixDiscountProducts(long itemId, long activityId) {
        super("product.findMixDiscountProducts", 0);
        try {
            // String.valueOf keeps the sign and digits as they are, so itemId 1001 is sent as
            // "1001" and -1 as "-1".
            this.params.put("itemId", String.valueOf(itemId));
            this.params.put("activityId", String.valueOf(activityId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * The switch has no cases, so every code is returned unchanged.
     */
    public int handleError() {
        switch (response.code) {
        }
        return response.code;
    }

    @Override
    protected Api_PRODUCT_ProductMixDiscountInfo_ArrayResp getResult(JSONObject jsonString) {
        // Null is returned when deserialize throws; the exception is logged, not rethrown.
        Api_PRODUCT_ProductMixDiscountInfo_ArrayResp r = null;
        try {
            r = Api_PRODUCT_ProductMixDiscountInfo_ArrayResp.deserialize(jsonString);
        } catch (Exception e) {
            this.logger.error(e, "Api_PRODUCT_ProductMixDiscountInfo_ArrayResp deserialize failed.");
        }
        return r;
    }
}
