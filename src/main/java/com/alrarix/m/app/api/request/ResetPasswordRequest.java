/*
 * Sends an account id, a reset type and a new password to "user.resetPassword", with an SMS code
 * that can be added later through setSmsCode. The BooleanValue reply is deserialized, and the
 * result is null if that throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class ResetPasswordRequest
  extends ApiResult
{
  public ResetPasswordRequest(String accountId, String type, String newPassword)
  {
    super("user.resetPassword", 0);
    try {
      // All three are strings and go in unchanged. Note that type is text here, while in the
      // comment requests it is an int converted with String.valueOf.
      params.putParam("accountId", accountId);
      params.putParam("type", type);
      params.putParam("newPassword", newPassword);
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
      // Logging replaces propagation, so a failed parse yields null.
      LOG.log(e, "Api_BoolResp deserialize failed.");
    }
    return object;
  }

  /**
   * Optional; "smsCode" is present only when this setter is called, and the value is stored as
   * given.
   */
  public void setSmsCode(String smsCode)
  {
    try {
      params.putParam("smsCode", smsCode);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
