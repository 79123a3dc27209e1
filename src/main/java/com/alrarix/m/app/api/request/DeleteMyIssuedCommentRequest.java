/*
 * Builds a "comment.deleteMyIssuedComment" call for one comment id and turns the JSON reply into a
 * BooleanValue. If deserialization throws, the result is null instead.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class DeleteMyIssuedCommentRequest
  extends ApiResult
{
  public DeleteMyIssuedCommentRequest(long commentId)
  {
    super("comment.deleteMyIssuedComment", 8192);
    try {
      // The id is sent as decimal text, so 42L becomes "42".
      params.putParam("commentId", String.valueOf(commentId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected BooleanValue parseResult(JSONObject jsonObj)
  {
    BooleanValue object = null;
    try {
      object = BooleanValue.deserialize(jsonObj);
    } catch (Exception e) {
      // The failure is logged and swallowed, so callers get a null BooleanValue and no exception.
      LOG.log(e, "Api_BoolResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	// The override returns the typed result as Object, and passes a null through unchanged.
	return parseResult(json);
}
}
