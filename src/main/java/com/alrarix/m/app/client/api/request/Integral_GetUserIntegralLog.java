/*
 * Builds the integral.getUserIntegralLog call: the constructor stores page and size as decimal
 * strings, and the optional setters add operateType, startDate, endDate, appId and channel to the
 * same params. getResult turns the reply JSON into a page-result entity, and handleError hands
 * back the response code as received.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_INTEGRAL_UserIntegralPageResultEntity;

import org.json.JSONObject;

public class Integral_GetUserIntegralLog extends
		BaseRequest<Api_INTEGRAL_UserIntegralPageResultEntity> {

	public Integral_GetUserIntegralLog(int page, int size) {
		super("integral.getUserIntegralLog", 8192);
		try {
			// Page 3 and size 20 are sent as "3" and "20"; a failing put aborts construction with
			// ApiException.
			params.put("page", String.valueOf(page));
			params.put("size", String.valueOf(size));
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public void setOperateType(String operateType) {
		try {
			params.put("operateType", operateType);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR",
					1020);
		}
	}

	public void setStartDate(String startDate) {
		try {
			params.put("startDate", startDate);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR",
					1020);
		}
	}

	public void setEndDate(String endDate) {
		try {
			params.put("endDate", endDate);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR",
					1020);
		}
	}

	public void setAppId(String appId) {
		try {
			params.put("appId", appId);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR",
					1020);
		}
	}

	public void setChannel(String channel) {
		try {
			params.put("channel", channel);
		} catch (Exception e) {
			throw new ApiException(e, "SERIALIZE_ERROR",
					1020);
		}
	}

	@Override
	protected Api_INTEGRAL_UserIntegralPageResultEntity getResult(JSONObject json) {
		// Starts null, so a deserialize failure is logged and null is returned instead of an
		// exception.
		Api_INTEGRAL_UserIntegralPageResultEntity result = null;
		try {
			result = Api_INTEGRAL_UserIntegralPageResultEntity.deserialize(json);
		} catch (Exception e) {
			logger.error(e, "Api_INTEGRAL_UserIntegralPageResultEntity deserialize failed.");
		}

		return result;
	}

	public int handleError() {
		// Only a default branch exists, so every code passes through unchanged.
		switch (response.code) {

		default:
			break;
		}

		return response.code;
	}
}
