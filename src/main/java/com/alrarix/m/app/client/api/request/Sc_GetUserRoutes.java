/*
 * Builds an "sc.getUserRoutes" call for one bizId and reads the reply as an array response of
 * logistics route entries. The constructor stores the id string; getResult parses the reply and
 * returns null if that throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp;

import org.json.JSONObject;

/**
 * 获取用户某次购买的物流信息
 */
public class Sc_GetUserRoutes extends BaseRequest<Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp> {
	/**
	 * @param bizId 商品列表中的bizId
	 */
	public Sc_GetUserRoutes(String bizId) {
		// Like shopcart.addItemToCart and promotion.receivePro, this passes 8192 as the second
		// argument, not 0.
		super("sc.getUserRoutes", 8192);
		try {
			// bizId is passed through as text, with no format check.
			this.params.put("bizId", bizId);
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
	protected Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp getResult(JSONObject jsonString) {
		// A failed parse is logged and gives null.
		Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp r = null;
		try {
			r = Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp deserialize failed.");
		}
		return r;
	}
}
