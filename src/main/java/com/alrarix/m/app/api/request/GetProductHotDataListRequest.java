/*
 * Sends a batch of item ids to "b2cmall.getProductHotDataList" and parses the reply into an
 * ItemSaleList. The result is null when deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.ItemSaleList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductHotDataListRequest
  extends ApiResult
{
  public GetProductHotDataListRequest(long[] itemIds)
  {
    super("b2cmall.getProductHotDataList", 0);
    try {
      // The ids are built exactly as in GetPricesRequest: long values become JSON numbers in input
      // order, and a null array gives "[]". For example {3, 4} becomes [3,4].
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

  protected ItemSaleList parseResult(JSONObject jsonObj) {
    ItemSaleList object = null;
    try {
      object = ItemSaleList.deserialize(jsonObj);
    } catch (Exception e) {
      // Failure is logged only, and the caller receives null.
      LOG.log(e, "Api_B2CMALL_ProductHotData_ArrayResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
