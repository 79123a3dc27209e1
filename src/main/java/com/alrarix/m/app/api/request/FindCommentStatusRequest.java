/*
 * Asks "commentGoods.findCommentStatus" about several ids in one call, along with a numeric type.
 * The ids are packed into a JSON array string, and the reply is parsed into a CommentIntegralList,
 * which is null if that parse throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CommentIntegralList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindCommentStatusRequest
  extends ApiResult
{
  public FindCommentStatusRequest(String[] ids, int type)
  {
    super("commentGoods.findCommentStatus", 8192);
    try {
      // A null ids array is treated like an empty one, so the parameter is still present with the
      // value "[]".
      JSONArray idsJArray = new JSONArray();
      if (ids != null) {
        for (String id : ids) {
          // Ids are appended in array order as JSON strings, so {"7","9"} produces ["7","9"].
          idsJArray.put(id);
        }
      }
      // The whole array travels as one text parameter rather than as repeated keys.
      params.putParam("ids", idsJArray.toString());
      params.putParam("type", String.valueOf(type));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected CommentIntegralList parseResult(JSONObject jsonObj) {
    CommentIntegralList object = null;
    try {
      object = CommentIntegralList.deserialize(jsonObj);
    } catch (Exception e) {
      LOG.log(e, "Api_COMMENTGOODS_CommentStatus_ArrayResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
