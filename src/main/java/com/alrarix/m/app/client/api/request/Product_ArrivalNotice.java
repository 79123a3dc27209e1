/*
 * Builds a "product.arrivalNotice" call from an item id and a mobile number and reads the reply as
 * Api_BoolResp. The constructor fills params, and after the call getResult parses the reply JSON,
 * giving null if that parsing throws.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;

import org.json.JSONObject;

/**
 * 设置商品到货通知
 */
public class Product_ArrivalNotice extends BaseRequest<Api_BoolResp> {
	public Product_ArrivalNotice(long itemId, long mobileNumber) {
		super("product.arrivalNotice", 0);
		try {
			// Both longs are sent as decimal text, so itemId 42 becomes "42".
			this.params.put("itemId", String.valueOf(itemId));
			this.params.put("mobileNumber", String.valueOf(mobileNumber));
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
	protected Api_BoolResp getResult(JSONObject jsonString) {
		Api_BoolResp r = null;
		try {
			r = Api_BoolResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return r;
	}
}
