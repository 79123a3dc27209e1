/*
 * Single-item form of the hot-data lookup: it sends one itemId to "b2cmall.getProductHotData" and
 * deserializes an ItemSaleInfo, or null if that throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemSaleInfo;

import org.json.JSONObject;

public class GetProductHotDataRequest
  extends ApiResult
{
  public GetProductHotDataRequest(long itemId)
  {
    super("b2cmall.getProductHotData", 0);
    try {
      // The id is sent as decimal text; 77L becomes "77".
      params.putParam("itemId", String.valueOf(itemId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected ItemSaleInfo parseResult(JSONObject jsonObj) {
    ItemSaleInfo object = null;
    try {
      object = ItemSaleInfo.deserialize(jsonObj);
    } catch (Exception e) {
      // The exception is logged, not rethrown, so a bad reply yields a null ItemSaleInfo.
      LOG.log(e, "Api_B2CMALL_ProductHotData deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
