/*
 * Looks up one SKU through "b2cmall.getSkuInfo" and deserializes the reply into a GoodsDetail. The
 * result is null when deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.GoodsDetail;

import org.json.JSONObject;

public class GetSkuInfoRequest
  extends ApiResult
{
  public GetSkuInfoRequest(long skuId)
  {
    super("b2cmall.getSkuInfo", 0);
    try {
      // skuId is sent as decimal text; 5L becomes "5".
      params.putParam("skuId", String.valueOf(skuId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected GoodsDetail  parseResult(JSONObject jsonObj) {
    GoodsDetail  object = null;
    try {
      object = GoodsDetail .deserialize(jsonObj);
    } catch (Exception e) {
      // A deserialize failure is logged and the method falls through to return null.
      LOG.log(e, "Api_B2CMALL_SkuInfo deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
