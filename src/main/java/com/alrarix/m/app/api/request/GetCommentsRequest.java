/*
 * Fetches "commentGoods.getComments" for an order and deserializes the reply into a
 * CommentItemList, or null if that throws. An item id can be added afterwards through setItemId.
 * Until that call, only orderId is present.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentItemList;

import org.json.JSONObject;

public class GetCommentsRequest
  extends ApiResult
{
  public GetCommentsRequest(long orderId)
  {
    super("commentGoods.getComments", 8192);
    try {
      // orderId is sent as decimal text; 9001L becomes "9001".
      params.putParam("orderId", String.valueOf(orderId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CommentItemList parseResult(JSONObject jsonObj)
  {
    CommentItemList object = null;
    try {
      object = CommentItemList.deserialize(jsonObj);
    } catch (Exception e) {
      // Errors while deserializing are logged, and null is returned to the caller.
      LOG.log(e, "Api_COMMENTGOODS_CommentGoodsInfo_ArrayResp deserialize failed.");
    }
    return object;
  }

  public void setItemId(long itemId) {
    try {
      // The key is written "itemID" with a capital D, unlike the "itemId" keys in the other
      // requests here, and it is sent exactly as spelled.
      params.putParam("itemID", String.valueOf(itemId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
