/*
 * Requests one page of "comment.findCommonCommentInfoList" for a theme and parses the reply into a
 * CommentThread. The result is null when deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentThread;

import org.json.JSONObject;

public class FindCommonCommentInfoListRequest
  extends ApiResult
{
  public FindCommonCommentInfoListRequest(long themeId, int pageNum, int pageSize)
  {
    super("comment.findCommonCommentInfoList", 0);
    try {
      params.putParam("themeId", String.valueOf(themeId));
      // Unlike FindCommentInfoListRequest, the page number is required here and fixed at
      // construction. pageNum 1 with pageSize 10 is sent as "1" and "10".
      params.putParam("pageNum", String.valueOf(pageNum));
      params.putParam("pageSize", String.valueOf(pageSize));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CommentThread parseResult(JSONObject jsonObj) {
    CommentThread object = null;
    try {
      object = CommentThread.deserialize(jsonObj);
    } catch (Exception e) {
      // The exception is logged and discarded, leaving object null.
      LOG.log(e, "Api_COMMENT_CommentSearchResult deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
