/*
 * Requests "categoryPage.findCategoryPages" for one pId and deserializes the reply into a
 * CategoryList. If that step throws, the result is null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CategoryList;

import org.json.JSONObject;

public class FindCategoryPagesRequest
  extends ApiResult
{
  public FindCategoryPagesRequest(long pId)
  {
    super("categoryPage.findCategoryPages", 0);
    try {
      // pId is written as decimal text with no range check, so -1 is sent as "-1".
      params.putParam("pId", String.valueOf(pId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CategoryList parseResult(JSONObject jsonObj) {
    CategoryList object = null;
    try {
      object = CategoryList.deserialize(jsonObj);
    } catch (Exception e) {
      // A deserialize exception is logged rather than propagated, and parseResult then returns
      // null.
      LOG.log(e, "Api_CATEGORYPAGE_CategoryPageHttpInfo_ArrayResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	// Hands back parseResult's CategoryList widened to Object, null included.
	return parseResult(json);
}
}
