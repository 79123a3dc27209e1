/*
 * Submits a list of CommentItem objects to "commentGoods.publishComment" as one JSON array, and
 * parses the reply into a CommentIntegralList2. The result is null if deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentItem;
import com.alrarix.m.app.model.CommentIntegralList2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishCommentRequest
  extends ApiResult
{
  public PublishCommentRequest(List<CommentItem> commentGoodsInfos)
  {
    super("commentGoods.publishComment", 8192);
    try {
      // The list is walked in order and each non-null item is serialized and appended. Three items
      // with one null give a two-element array, and a null list gives "[]".
      JSONArray commentGoodsInfosJArray = new JSONArray();
      if (commentGoodsInfos != null) {
        for (CommentItem itm : commentGoodsInfos) {
          if (itm != null) {
            commentGoodsInfosJArray.put(itm.serialize());
          }
        }
      }
      // The array is sent as a single text parameter under "commentGoods Infos".
      params.putParam("commentGoodsInfos", commentGoodsInfosJArray.toString());
    } catch (Exception e) {
      // An exception thrown by any item's serialize() also lands here, so one bad item aborts
      // construction of the whole request.
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CommentIntegralList2 parseResult(JSONObject jsonObj) {
    CommentIntegralList2 object = null;
    try {
      object = CommentIntegralList2.deserialize(jsonObj);
    } catch (Exception e) {
      // The deserialize failure is logged, and null is returned.
      LOG.log(e, "Api_COMMENTGOODS_ComentGoodsCoupouInfo_ArrayResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
