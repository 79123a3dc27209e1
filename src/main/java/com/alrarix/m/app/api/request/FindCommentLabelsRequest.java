/*
 * Fetches "commentGoods.findCommentLabels" for a single item and deserializes the reply into a
 * CommentSummary. The result is null if deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentSummary;

import org.json.JSONObject;

public class FindCommentLabelsRequest
  extends ApiResult
{
  public FindCommentLabelsRequest(long itemId)
  {
    super("commentGoods.findCommentLabels", 0);
    try {
      // itemId is converted with String.valueOf, so 123L is sent as "123".
      params.putParam("itemId", String.valueOf(itemId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CommentSummary parseResult(JSONObject jsonObj)
  {
    CommentSummary object = null;
    try {
      object = CommentSummary.deserialize(jsonObj);
    } catch (Exception e) {
      // Logging replaces rethrowing here, so a malformed reply surfaces to callers only as a null
      // summary.
      LOG.log(e, "Api_COMMENTGOODS_CommentGoodsLabelResult deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
