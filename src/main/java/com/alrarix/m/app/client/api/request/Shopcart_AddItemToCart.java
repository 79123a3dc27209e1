/*
 * Builds a "shopcart.addItemToCart" call from a list of cart items and reads the reply as
 * Api_BoolResp. Each item is serialized into one JSON array string, and getResult parses the reply
 * into a boolean response, or null on failure.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_BoolResp;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_AddGoodItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加商品到购物车
 */
public class Shopcart_AddItemToCart extends BaseRequest<Api_BoolResp> {
	/**
	 * @param items 商品
	 */
	public Shopcart_AddItemToCart(List<Api_SHOPCART_AddGoodItem> items) {
		super("shopcart.addItemToCart", 8192);
		try {
			JSONArray _arr_items = new JSONArray();
			// A null list is not an error: the loop is skipped and "[]" is sent.
			if (null != items) {
				for (Api_SHOPCART_AddGoodItem item : items) {
					// Null entries are dropped, so a list of three items with one null sends a
					// two-element array; list order is kept.
					if (item != null) {
						_arr_items.put(item.serialize());
					}
				}
			}
			// Any exception from an item's serialize() is caught below and becomes ApiException
			// SERIALIZE_ERROR 1020.
			this.params.put("items", _arr_items.toString());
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
		// The exception is logged and null returned.
		Api_BoolResp r = null;
		try {
			r = Api_BoolResp.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_BoolResp deserialize failed.");
		}
		return r;
	}
}
