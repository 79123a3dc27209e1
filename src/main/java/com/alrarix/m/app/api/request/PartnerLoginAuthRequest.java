/*
 * Calls "user.reqLoginAuth" with a partner id and parses the reply into a LoginAuth, which is null
 * if that parse throws. A redirect URL can be attached through setRedirectUrl.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LoginAuth;

import org.json.JSONObject;

public class PartnerLoginAuthRequest
  extends ApiResult
{
  public PartnerLoginAuthRequest(String partnerId)
  {
    super("user.reqLoginAuth", 0);
    try {
      // partnerId is passed through unchanged, unlike the numeric ids elsewhere that go through
      // String.valueOf.
      params.putParam("partnerId", partnerId);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }

  protected LoginAuth parseResult(JSONObject jsonObj)
  {
    LoginAuth object = null;
    try {
      object = LoginAuth.deserialize(jsonObj);
    } catch (Exception e) {
      // The exception is logged only, so callers must handle a null LoginAuth.
      LOG.log(e, "Api_USER_PartnerLoginAuthInfo deserialize failed.");
    }
    return object;
  }

  /**
   * Optional; the URL string is stored as given under "redirectUrl".
   */
  public void setRedirectUrl(String redirectUrl)
  {
    try {
      params.putParam("redirectUrl", redirectUrl);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
