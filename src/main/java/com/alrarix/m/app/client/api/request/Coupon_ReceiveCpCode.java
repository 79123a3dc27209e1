/*
 * Builds the "coupon.receiveCpCode" call for a card id with channel and way, and parses the reply
 * into an Api_COUPON_UserCouponInfo. The constructor puts the required fields into the inherited
 * params, and setNeedSms and setSmsCon add optional ones to the same params. Any put failure
 * becomes ApiException "SERIALIZE_ERROR" 1020.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_COUPON_UserCouponInfo;

import org.json.JSONObject;

public class Coupon_ReceiveCpCode extends BaseRequest<Api_COUPON_UserCouponInfo> {

    public Coupon_ReceiveCpCode(String receiveChannel, String receiceWay,
                                long cardId) {
        super("coupon.receiveCpCode", 8192);

        try {
            params.put("receiveChannel", receiveChannel);
            // The key here is "receiceWay", not the "receiveWay" key that the other coupon
            // requests send, so the value is sent under exactly this spelling.
            params.put("receiceWay", receiceWay);
            // cardId goes out as decimal text, for example 1001 becomes "1001".
            params.put("cardId", String.valueOf(cardId));

        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR",
                                     1020);
        }
    }

    /**
     * Optional parameter. needSms is sent as decimal text, so 0 becomes "0".
     */
    public void setNeedSms(int needSms) {
        try {
            params.put("needSms", String.valueOf(needSms));
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR",
                                     1020);
        }
    }

    /**
     * Optional parameter. A failed put throws ApiException "SERIALIZE_ERROR" 1020.
     */
    public void setSmsCon(String smsCon) {
        try {
            params.put("smsCon", smsCon);
        } catch (Exception e) {
            throw new ApiException(e, "SERIALIZE_ERROR",
                                     1020);
        }
    }

    /**
     * Only a default branch exists, so the reply code is returned as is.
     */
    public int handleError() {
        switch (response.code) {
            default:
                return response.code;
        }
    }

    @Override
    protected Api_COUPON_UserCouponInfo getResult(JSONObject jsonObj) {
        // Stays null when deserialize throws. The failure is logged and not rethrown.
        Api_COUPON_UserCouponInfo rv = null;
        try {
            rv = Api_COUPON_UserCouponInfo.deserialize(jsonObj);
        } catch (Exception e) {
            logger.error(e, "Api_COUPON_UserCouponInfo deserialize failed.");
        }
        return rv;
    }
}
