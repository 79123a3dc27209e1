/*
 * Asks "recommend.getUserPreferProducts" for items and reads the reply as an ItemBriefList. The
 * constructor sends nothing. setHowMany is the only member that adds a parameter, "howMany", as a
 * decimal string.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemBriefList;

import org.json.JSONObject;

/**
 * 推荐商品-用户偏好
 *
 */
public class UserPreferProductsRequest extends ApiResult {
    public UserPreferProductsRequest() {
        super("recommend.getUserPreferProducts", 0);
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
            LOG.error(e, "Api_RECOMMEND_ProductRecommendInfo_ArrayResp deserialize failed.");
        }
        return result;
    }

    public void setHowMany(int howMany) {
        try {
            // For example, setHowMany(20) stores "20". An exception from putParam becomes an
            // ApiException with code 1020.
            params.putParam("howMany", String.valueOf(howMany));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }
}
