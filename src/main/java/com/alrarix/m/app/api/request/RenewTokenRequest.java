/*
 * Sends an existing token to "user.renewToken" and parses the reply into a LoginResult.
 * PartnerAppLoginRequest and SingleSignOnRequest parse their replies the same way. A
 * deserialization failure gives null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class RenewTokenRequest
  extends ApiResult
{
  public RenewTokenRequest(String token)
  {
    super("user.renewToken", 256);
    try {
      // The token string is stored as given, without any check here.
      params.putParam("token", token);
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
      // Logged and swallowed, so the caller sees null rather than an exception.
      LOG.log(e, "Api_USER_LoginResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
