/*
 * Builds user.createRecAddress: the constructor stores six address and contact strings, and
 * optional setters add more fields to the same params. Numeric options are turned into decimal
 * text, and each put failure becomes ApiException code 1020. The reply is read as an Api_LongResp,
 * which is null if deserialization fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_LongResp;

import org.json.JSONObject;

public class User_CreateRecAddress extends BaseRequest<Api_LongResp> {

    /**
     * constructor.
     */
    public User_CreateRecAddress(String nationName, String provinceName, String cityName, String regionName, String detail, String cellphone) {
        super("user.createRecAddress", 8192);

        // One failing put aborts construction with ApiException 1020, even if earlier fields
        // were added.
        try {
            params.put("nationName", nationName);
            params.put("provinceName", provinceName);
            params.put("cityName", cityName);
            params.put("regionName", regionName);
            params.put("detail", detail);
            params.put("cellphone", cellphone);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set zipCode.
     */
    public void setZipCode(String zipCode) {
        try {
            // zipCode is optional; it is only in params when this setter is called.
            params.put("zipCode", zipCode);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set recName.
     */
    public void setRecName(String recName) {
        try {
            params.put("recName", recName);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set recId.
     */
    public void setRecId(long recId) {
        try {
            // recId is a long stored as decimal text, e.g. 1234567890123 becomes "1234567890123",
            // so values beyond int range are kept whole.
            params.put("recId", String.valueOf(recId));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set partnerId.
     */
    public void setPartnerId(String partnerId) {
        try {
            params.put("partnerId", partnerId);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set isDefault.
     */
    public void setIsDefault(int isDefault) {
        try {
            // isDefault is an int written as text, e.g. 1 becomes "1"; no range is enforced here,
            // so any int is accepted.
            params.put("isDefault", String.valueOf(isDefault));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set type.
     */
    public void setType(String type) {
        try {
            // type and credtNum here are keys that the User_CreateReceiverInfo constructor
            // requires, but for this request they are only added through setters.
            params.put("type", type);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    /**
     * set credtNum.
     */
    public void setCredtNum(String credtNum) {
        try {
            params.put("credtNum", credtNum);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR", 1020);
        }
    }

    public int handleError() {
        // The default-only switch returns every response code as is.
        switch (response.code) {
        default:
            return response.code;
        }
    }

    @Override
    protected Api_LongResp getResult(JSONObject data) {
        Api_LongResp resp = null;
        try {
            resp = Api_LongResp.deserialize(data);
        } catch (Exception e) {
            // Deserialize errors are logged rather than thrown, so callers see null.
            logger.error(e, "Api_LongResp deserialize failed.");
        }
        return resp;
    }
}
