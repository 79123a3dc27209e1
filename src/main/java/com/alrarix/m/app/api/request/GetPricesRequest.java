/*
 * Requests "b2cmall.getPrices" for a batch of item ids and parses the reply into a SkuStockList.
 * The result is null if deserialization throws. An optional "nr" flag can be added through setNr.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.SkuStockList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPricesRequest
  extends ApiResult
{
  public GetPricesRequest(long[] itemIds)
  {
    super("b2cmall.getPrices", 0);
    try {
      // Ids go in as JSON numbers, not strings, so {1001, 1002} becomes [1001,1002]. A null array
      // yields "[]", so the "itemIds" key is always set.
      JSONArray itemIdsJArray = new JSONArray();
      if (itemIds != null) {
        for (long id : itemIds) {
          itemIdsJArray.put(id);
        }
      }
      params.putParam("itemIds", itemIdsJArray.toString());
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected SkuStockList parseResult(JSONObject jsonObj) {
    SkuStockList object = null;
    try {
      object = SkuStockList.deserialize(jsonObj);
    } catch (Exception e) {
      // A deserialize exception is logged and swallowed, so the result is null.
      LOG.log(e, "Api_B2CMALL_SPrice_ArrayResp deserialize failed.");
    }
    return object;
  }

  /**
   * String.valueOf turns the flag into "true" or "false". It is absent from the request unless
   * this setter is called.
   */
  public void setNr(boolean nr) {
    try {
      params.putParam("nr", String.valueOf(nr));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
