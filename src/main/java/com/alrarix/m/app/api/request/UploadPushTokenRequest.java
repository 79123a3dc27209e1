/*
 * Registers a push token and its type through "user.uploadPushToken" and deserializes the
 * BooleanValue reply. The result is null if deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class UploadPushTokenRequest
  extends ApiResult
{
  public UploadPushTokenRequest(String pushToken, String pushType)
  {
    super("user.uploadPushToken", 256);
    try {
      // Both strings are stored as given, in this order, with no null check in this class.
      params.putParam("pushToken", pushToken);
      params.putParam("pushType", pushType);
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
      // The exception is logged, not rethrown, so a failed parse returns null.
      LOG.log(e, "Api_BoolResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
