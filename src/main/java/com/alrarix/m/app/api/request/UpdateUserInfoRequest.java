/*
 * Builds a "user.updateUserInfo" call whose constructor adds no parameters. Gender, nick and head
 * image URL are each added only through their own setter. If no setter is called, the request
 * carries no fields from this class. The reply is deserialized into a BooleanValue, which is null
 * if that throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class UpdateUserInfoRequest
  extends ApiResult
{
  public UpdateUserInfoRequest()
  {
    // Nothing is put into params here, so nothing can fail and there is no try/catch, unlike the
    // other constructors.
    super("user.updateUserInfo", 8192);
  }

  protected BooleanValue parseResult(JSONObject jsonObj) {
    BooleanValue object = null;
    try {
      object = BooleanValue.deserialize(jsonObj);
    } catch (Exception e) {
      // Logged and swallowed, so the caller sees null.
      LOG.log(e, "Api_BoolResp deserialize failed.");
    }
    return object;
  }

  /**
   * Optional; "gender" is stored as the given string, with no mapping or validation in this class.
   */
  public void setGender(String gender)
  {
    try {
      params.putParam("gender", gender);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}

  public void setNick(String nick)
  {
    try {
      params.putParam("nick", nick);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  /**
   * The URL string is stored unchanged under "headImgUrl".
   */
  public void setHeadImgUrl(String headImgUrl) {
    try {
      params.putParam("headImgUrl", headImgUrl);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }
}
