/*
 * Creates a receiving address through "user.createRecAddress". The constructor stores six address
 * and phone fields, and the default flag, receiver name, type and credtNum are added through
 * setter calls. The reply is parsed into a LongValue. Every parameter write, in the constructor or
 * in a setter, turns a failure into the same ApiException, while a failed parse is logged and
 * returns null.
 */
package com.alrarix.m.app.api.request;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.LongValue;

import org.json.JSONObject;

public class CreateRecAddressRequest extends ApiResult {
    public CreateRecAddressRequest(String nationName, String provinceName, String cityName, String regionName, String detail, String cellphone) {
        super("user.createRecAddress", 8192);

        try {
            RequestParams.put("nationName", nationName);
            RequestParams.put("provinceName", provinceName);
            RequestParams.put("cityName", cityName);
            RequestParams.put("regionName", regionName);
            RequestParams.put("detail", detail);
            RequestParams.put("cellphone", cellphone);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * Null here means the LongValue could not be read from the reply, because parsing errors never
     * escape this method.
     */
    protected LongValue parseResult(JSONObject jsonObject) {
        LongValue ret = null;

        try {
            ret = LongValue.deserialize(jsonObject);
        } catch (Exception e) {
            ApiLogger.logError(e, "Api_LongResp deserialize failed.");
            ret = null;
        }

        return ret;
    }

    /**
     * The int is sent as its decimal text, so 1 is stored as "1" and 0 as "0". The value is not
     * range-checked.
     */
    public void setDefault(int isDefault) {
        try {
            RequestParams.put("isDefault", String.valueOf(isDefault));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * This parameter is optional, and if this is never called, this class stores no recName
     * parameter.
     */
    public void setRecName(String recName) {
        try {
            RequestParams.put("recName", recName);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return parseResult(jsonObject);
    }

    /**
     * Stores the type under the key "type" in the same parameter set the constructor fills.
     */
    public void setType(String type) {
        try {
            RequestParams.put("type", type);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * credtNum is stored verbatim as a string, with no formatting or validation in this class.
     */
    public void setCredtNum(String credtNum) {
        try {
            RequestParams.put("credtNum", credtNum);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }
}
