/*
 * Builds a coupon.getUserCouponList call and decodes the data into a CouponPage. The constructor
 * adds no parameters; setIsValid is the only way to add an isValid filter. parseData delegates to
 * parseResult, which logs and returns null when decoding throws.
 */
package com.alrarix.m.app.api.request;

import org.json.JSONObject;

import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.async.ApiResult;
import com.alrarix.m.app.model.CouponPage;

/******************************************************************************
 * @Class: UserCouponListRequest
 * @Description: 获取用户优惠券列表
 ******************************************************************************/
public class UserCouponListRequest extends ApiResult {

	public UserCouponListRequest() {
		super("coupon.getUserCouponList", 8192);
	}

	protected CouponPage parseResult(JSONObject result) {
		CouponPage couponRes = null;
		try {
			couponRes = CouponPage.deserialize(result);
		} catch (Exception e) {
			ApiLogger.logError(e, "Api_COUPON_UserCouponList deserialize failed.");
		}

		return couponRes;
	}

	@Override
	protected Object parseData(JSONObject data) {
		return parseResult(data);
	}

	/**
	 * 设置是否为有效的优惠券
	 */
	public void setIsValid(int isValid) {
		try {
			// The int is sent as decimal text, e.g. 1 becomes "1"; any int value is accepted
			// without checking.
			this.params.put("isValid", String.valueOf(isValid));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

}
