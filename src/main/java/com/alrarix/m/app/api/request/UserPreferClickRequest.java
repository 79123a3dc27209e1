/*
 * Asks "recommend.getUserPreferBasedOnClickView" for items, sending no parameters, and reads the
 * reply as an ItemBriefList.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemBriefList;

import org.json.JSONObject;

/**
 * 推荐商品-基于浏览
 *
 */
public class UserPreferClickRequest extends ApiResult {
    public UserPreferClickRequest() {
        super("recommend.getUserPreferBasedOnClickView", 0);
    }

    @Override
    protected Object parseData(final JSONObject value) {
        return parseResponse(value);
    }

    protected ItemBriefList parseResponse(final JSONObject value) {
        ItemBriefList result = null;
        try {
            result = ItemBriefList.deserialize(value);
        } catch (Exception e) {
            // If deserialization throws, the error is logged and null comes back instead.
            LOG.error(e, "Api_RECOMMEND_ProductRecommendInfo_ArrayResp deserialize failed.");
        }
        return result;
    }
}
