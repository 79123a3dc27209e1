/*
 * Builds a "product.findRecommendProducts" call for one item, with an optional result size, and
 * reads the reply as an array response of recommendation entries. The constructor sets itemId;
 * setSize adds a second entry to the same params.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PRODUCT_ProductRecommendInfo_ArrayResp;

import org.json.JSONObject;

/**
 * 查找推荐的商品
 */
public class Product_FindRecommendProducts extends BaseRequest<Api_PRODUCT_ProductRecommendInfo_ArrayResp> {
	public Product_FindRecommendProducts(long itemId) {
		super("product.findRecommendProducts", 0);
		try {
			this.params.put("itemId", String.valueOf(itemId));
		} catch (Exception e) { 
			throw new ApiException(e, "SERIALIZE_ERROR", 1020);
		}
	}

	/**
	 * Optional: without this call params holds no "size" entry. setSize(10) stores "10"; zero or
	 * negative values are passed through unchanged.
	 */
	public void setSize(int size) {
		try {
			this.params.put("size", String.valueOf(size));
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
	protected Api_PRODUCT_ProductRecommendInfo_ArrayResp getResult(JSONObject jsonString) {
		// A parse failure is logged and leaves r null.
		Api_PRODUCT_ProductRecommendInfo_ArrayResp r = null;
		try {
			r = Api_PRODUCT_ProductRecommendInfo_ArrayResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_PRODUCT_ProductRecommendInfo_ArrayResp deserialize failed.");
		}
		return r;
	}
}
