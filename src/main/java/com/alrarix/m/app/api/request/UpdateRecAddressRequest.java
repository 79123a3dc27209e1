/*
 * Updates a stored receiving address. Only addrId is fixed by the constructor; province, city,
 * region, detail, cellphone, recipient name, type and credtNum each have their own setter. Each
 * setter adds one key to params, so a field is included only when its setter has been called. The
 * reply is deserialized into a BooleanValue, which is null if that throws.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

import org.json.JSONObject;

public class UpdateRecAddressRequest
  extends ApiResult
{
  public UpdateRecAddressRequest(long addrId)
  {
    super("user.updateRecAddress", 8192);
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
      // The deserialize exception is logged only, and the method returns null.
      LOG.log(e, "Api_BoolResp deserialize failed.");
    }
    return object;
  }

  /**
   * Every setter in this class follows the same pattern: it stores the string as given under its
   * own key and wraps any failure in ApiException with SERIALIZE_ERROR and 1020.
   */
  public void setProvinceName(String provinceName) {
    try {
      params.putParam("provinceName", provinceName);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  @Override
protected Object parseData(JSONObject json) {
	// Returns parseResult's BooleanValue as Object, passing a null through unchanged.
	return parseResult(json);
}

  public void setCityName(String cityName)
  {
    try {
      params.putParam("cityName", cityName);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  public void setRegionName(String regionName) {
    try {
      params.putParam("regionName", regionName);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  public void setDetail(String detail) {
    try {
      params.putParam("detail", detail);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  public void setCellphone(String cellphone) {
    try {
      params.putParam("cellphone", cellphone);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  public void setRecName(String recName) {
    try {
      params.putParam("recName", recName);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  /**
   * type is text here, stored without conversion, unlike the int-typed type parameters in the
   * comment requests.
   */
  public void setType(String type) {
    try {
      params.putParam("type", type);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    } }

  /**
   * Last optional field, stored as given under "credtNum".
   */
  public void setCredtNum(String credtNum) {
    try {
      params.putParam("credtNum", credtNum);
    } catch (Exception e) {
      throw new ApiException(e, "SERIALIZE_ERROR", 1020);
    }
  }
}
