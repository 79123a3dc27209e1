/*
 * Fetches products for one item from "product.findRecommendProducts" and reads them as a
 * ProductBriefList. The item id is set in the constructor. setSize optionally adds a "size" entry,
 * written as a decimal string, to the same params.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ProductBriefList;

import org.json.JSONObject;

/**
 * 推荐商品
 *
 */
public class RecommendProductsRequest extends ApiResult {
    public RecommendProductsRequest(long itemId) {
        super("product.findRecommendProducts", 0);
        try {
            params.putParam("itemId", String.valueOf(itemId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected ProductBriefList parseResponse(final JSONObject value) {
        ProductBriefList result = null;
        try {
            result = ProductBriefList.deserialize(value);
        } catch (Exception e) {
            // After logging, the method returns null.
            LOG.error(e, "Api_PRODUCT_ProductRecommendInfo_ArrayResp deserialize failed.");
        }
        return result;
    }

    /**
     * Like the constructor, this turns any putParam exception into an ApiException with
     * "SERIALIZE_ERROR" and 1020.
     */
    public void setSize(int size) {
        try {
            params.putParam("size", String.valueOf(size));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }
}
