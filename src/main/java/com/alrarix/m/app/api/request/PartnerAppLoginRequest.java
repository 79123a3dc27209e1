/*
 * Sends a partner id and an authorization response string to "user.partnerAppLogin" and parses the
 * reply into a LoginResult. The result is null if deserialization throws. An optional rembFlag can
 * be added afterwards.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginResult;

import org.json.JSONObject;

public class PartnerAppLoginRequest
  extends ApiResult
{
  public PartnerAppLoginRequest(String partnerId, String authResp)
  {
    super("user.partnerAppLogin", 256);
    try {
      // Both strings are passed to params as given, with no conversion or null check in this
      // class.
      params.putParam("partnerId", partnerId);
      params.putParam("authResp", authResp);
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
      // Logged and swallowed, leaving the LoginResult null.
      LOG.log(e, "Api_USER_LoginResp deserialize failed.");
    }
    return object;
  }

  /**
   * Optional flag sent as decimal text, so 1 becomes "1". It is present only when this setter is
   * called.
   */
  public void setRembFlag(int rembFlag)
  {
    try {
      params.putParam("rembFlag", String.valueOf(rembFlag));
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
