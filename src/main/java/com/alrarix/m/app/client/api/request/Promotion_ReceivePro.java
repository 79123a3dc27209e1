/*
 * Builds a "promotion.receivePro" call from a channel and an event string and reads the reply as
 * Api_PROMOTION_ReceivePromotionInfo. The params match Promotion_QueryProInfo; getResult yields
 * null when the reply cannot be parsed.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PROMOTION_ReceivePromotionInfo;

import org.json.JSONObject;

/**
 * 领取优惠
 */
public class Promotion_ReceivePro extends BaseRequest<Api_PROMOTION_ReceivePromotionInfo> {
	/**
	 * @param channel 渠道号
	 * @param event 事件
	 */
	public Promotion_ReceivePro(String channel, String event) {
		// The second constructor argument is 8192 here, where Promotion_QueryProInfo passes 0.
		super("promotion.receivePro", 8192);
		try {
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
	protected Api_PROMOTION_ReceivePromotionInfo getResult(JSONObject jsonString) {
		// The exception is logged and r stays null, so the caller sees null, not an error.
		Api_PROMOTION_ReceivePromotionInfo r = null;
		try {
			r = Api_PROMOTION_ReceivePromotionInfo.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_PROMOTION_ReceivePromotionInfo deserialize failed.");
		}
		return r;
	}
}
