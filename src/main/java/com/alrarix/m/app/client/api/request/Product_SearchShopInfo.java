/*
 * Builds a "product.searchShopInfo" call for one shopId and reads the reply as
 * Api_PRODUCT_ShopBaseInfo. The constructor writes the id as text, and getResult parses the reply
 * JSON, yielding null on a parse failure.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PRODUCT_ShopBaseInfo;

import org.json.JSONObject;

/**
 * 根据shopid查询商铺信息
 */
public class Product_SearchShopInfo extends BaseRequest<Api_PRODUCT_ShopBaseInfo> {
	/**
	 * @param shopId 卖家id
	 */
	public Product_SearchShopInfo(long shopId) {
		super("product.searchShopInfo", 0);
		try {
			// shopId 88 is sent as "88"; no range check is made.
			this.params.put("shopId", String.valueOf(shopId));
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
	protected Api_PRODUCT_ShopBaseInfo getResult(JSONObject jsonString) {
		// Parse errors are logged and give a null result.
		Api_PRODUCT_ShopBaseInfo r = null;
		try {
			r = Api_PRODUCT_ShopBaseInfo.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_PRODUCT_ShopBaseInfo deserialize failed.");
		}
		return r;
	}
}
