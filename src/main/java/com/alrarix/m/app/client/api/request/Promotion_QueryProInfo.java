/*
 * Builds a "promotion.queryProInfo" call from a channel and an event string and reads the reply as
 * Api_PROMOTION_PresentInfo. Promotion_ReceivePro takes the same two params but uses a different
 * method name and result type.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PROMOTION_PresentInfo;

import org.json.JSONObject;

/**
 * 查询优惠信息
 */
public class Promotion_QueryProInfo extends BaseRequest<Api_PROMOTION_PresentInfo> {
	/**
	 * @param channel 渠道号
	 * @param event 事件
	 */
	public Promotion_QueryProInfo(String channel, String event) {
		super("promotion.queryProInfo", 0);
		try {
			// Both strings are stored as given; no check is made on either here.
			this.params.put("channel", channel);
			this.params.put("event", event);
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	public int handleError() {
		switch (response.code) {
		}
		return response.code;
	}

	@Override
	protected Api_PROMOTION_PresentInfo getResult(JSONObject jsonString) {
		// Null is returned when the reply cannot be parsed; the exception is logged only.
		Api_PROMOTION_PresentInfo r = null;
		try {
			r = Api_PROMOTION_PresentInfo.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_PROMOTION_PresentInfo deserialize failed.");
		}
		return r;
	}
}
