/*
 * Fetches one page of the collected-goods list from "product.findMyCollectedGoodsList" and
 * deserializes it into an ItemListResult. The type, page size and page number are sent as decimal
 * strings. A deserialization failure is logged and the result is null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemListResult;

import org.json.JSONObject;

/**
 * 收藏商品列表
 *
 */
public class CollectedGoodsListRequest extends ApiResult {
    /**
     * No range check is made, so a page number of 0 or a page size of -5 is sent unchanged as "0"
     * or "-5".
     */
    public CollectedGoodsListRequest(final int type, final int numPerPage, int currentPageNo) {
        super("product.findMyCollectedGoodsList", 8192);
        try {
            params.putParam("type", String.valueOf(type));
            params.putParam("numPerPage", String.valueOf(numPerPage));
            params.putParam("currentPageNo", String.valueOf(currentPageNo));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected ItemListResult parseResponse(final JSONObject value) {
        ItemListResult result = null;
        try {
            result = ItemListResult.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_PRODUCT_ItemBaseSearchResult deserialize failed.");
        }
        return result;
    }
}
