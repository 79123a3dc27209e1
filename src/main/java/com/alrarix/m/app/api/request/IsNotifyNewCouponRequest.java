/*
 * Builds a coupon.isNotifyUserReceiveNewCoupon call with no parameters and converts its data into
 * a BooleanValue; parseData is the override that receives the data, and it only forwards to
 * parseResult.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.BooleanValue;

/******************************************************************************
 * @Class: IsNotifyNewCouponRequest
 * @Description: 查询是否需要提醒用户领取了新优惠券
 ******************************************************************************/
public class IsNotifyNewCouponRequest extends ApiResult {

	public IsNotifyNewCouponRequest() {
		super("coupon.isNotifyUserReceiveNewCoupon", 8192);
	}

	protected BooleanValue parseResult(JSONObject result) {
		BooleanValue commentRes = null;
		try {
			commentRes = BooleanValue.deserialize(result);
		} catch (Exception e) {
			ApiLogger.logError(e, "Api_BoolResp deserialize failed.");
		}

		return commentRes;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}

}
