/*
 * Prepares a paged "commentGoods.findCommentInfoList" query for one item and parses the reply into
 * a CommentListResult. The constructor fixes itemId, type and pageSize. pageNum is added only when
 * setPageNum is called, so without that call the request carries no page number.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentListResult;

import org.json.JSONObject;

public class FindCommentInfoListRequest
  extends ApiResult
{
  public FindCommentInfoListRequest(long itemId, int type, int pageSize)
  {
    super("commentGoods.findCommentInfoList", 0);
    try {
      // All three values go in as decimal strings; itemId 5, type 2 and pageSize 20 become "5",
      // "2" and "20".
      params.putParam("itemId", String.valueOf(itemId));
      params.putParam("type", String.valueOf(type));
      params.putParam("pageSize", String.valueOf(pageSize));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CommentListResult parseResult(JSONObject jsonObj)
  {
    CommentListResult object = null;
    try {
      object = CommentListResult.deserialize(jsonObj);
    } catch (Exception e) {
      // On a deserialize failure the exception is logged and null is returned.
      LOG.log(e, "Api_COMMENTGOODS_CommentGoodsSearchResult deserialize failed.");
    }
    return object;
  }

  /**
   * Optional page selector, sent as decimal text under "pageNum". A failure is wrapped in the same
   * ApiException as in the constructor.
   */
  public void setPageNum(int pageNum)
  {
    try {
      params.putParam("pageNum", String.valueOf(pageNum));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
