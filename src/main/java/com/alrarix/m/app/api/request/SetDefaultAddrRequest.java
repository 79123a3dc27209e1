/*
 * Marks one address as the default through "user.setDefaultAddr" and deserializes the BooleanValue
 * reply. The result is null if deserialization throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class SetDefaultAddrRequest
  extends ApiResult
{
  public SetDefaultAddrRequest(long addrId)
  {
    super("user.setDefaultAddr", 8192);
    try {
      // addrId is sent as decimal text; 12L becomes "12".
      params.putParam("addrId", String.valueOf(addrId));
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
      // The exception is logged and swallowed, so the result is null.
      LOG.log(e, "Api_BoolResp deserialize failed.");
    }
    return object;
  }

  @Override
protected Object parseData(JSONObject json) {
	return parseResult(json);
}
}
