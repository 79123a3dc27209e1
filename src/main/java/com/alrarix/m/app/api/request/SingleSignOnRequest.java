/*
 * Calls "user.singleSignOn" with a target device id and target app id, and parses the reply into a
 * LoginResult. The result is null when deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class SingleSignOnRequest
  extends ApiResult
{
  public SingleSignOnRequest(long targetDeviceId, int targetAppId)
  {
    super("user.singleSignOn", 8192);
    try {
      // Both values are converted with String.valueOf, so device 8L and app 3 become "8" and "3".
      params.putParam("targetDeviceId", String.valueOf(targetDeviceId));
      params.putParam("targetAppId", String.valueOf(targetAppId));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected LoginResult parseResult(JSONObject jsonObj)
  {
    LoginResult object = null;
    try {
      object = LoginResult.deserialize(jsonObj);
    } catch (Exception e) {
      // Failure is logged, and null is returned.
      LOG.log(e, "Api_USER_LoginResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
