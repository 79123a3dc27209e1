/*
 * Loads a single item's details from "b2cmall.getItemInfo" by item id and deserializes them into a
 * SaleItem. An error while adding the parameter throws an ApiException. An error while reading the
 * reply is logged and produces null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.SaleItem;

import org.json.JSONObject;

/**
 * 详情
 *
 */
public class ItemInfoRequest extends ApiResult {
    public ItemInfoRequest(long itemId) {
        super("b2cmall.getItemInfo", 0);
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

    protected SaleItem parseResponse(final JSONObject value) {
        SaleItem result = null;
        try {
            result = SaleItem.deserialize(value);
        } catch (Exception e) {
            LOG.error(e, "Api_B2CMALL_ItemInfo deserialize failed.");
        }
        return result;
    }
}
