/*
 * Builds a "product.findSaleBaseInfoList" call from one string and reads the reply as an array
 * response of sale base entries. The constructor stores the string, and getResult parses the
 * reply, returning null when that fails.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_PRODUCT_SaleBaseInfo_ArrayResp;

import org.json.JSONObject;

/**
 * 获取商品的销售基本信息
 */
public class Product_FindSaleBaseInfoList extends BaseRequest<Api_PRODUCT_SaleBaseInfo_ArrayResp> {
	/**
	 * @param sale_base_info_list 商品id列表
	 */
	public Product_FindSaleBaseInfoList(String sale_base_info_list) {
		super("product.findSaleBaseInfoList", 0);
		try {
			// The string goes in exactly as passed, under the key "sale_base_info_list"; it is not
			// split, trimmed or checked here.
			this.params.put("sale_base_info_list", sale_base_info_list);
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
	protected Api_PRODUCT_SaleBaseInfo_ArrayResp getResult(JSONObject jsonString) {
		// Null is returned if deserialize throws; the error is only logged.
		Api_PRODUCT_SaleBaseInfo_ArrayResp r = null;
		try {
			r = Api_PRODUCT_SaleBaseInfo_ArrayResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_PRODUCT_SaleBaseInfo_ArrayResp deserialize failed.");
		}
		return r;
	}
}
