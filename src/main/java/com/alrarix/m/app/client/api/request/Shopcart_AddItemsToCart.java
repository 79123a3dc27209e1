/*
 * Builds a "shopcart.addItemsToCart" call from a list of cart items, encoded exactly as in
 * Shopcart_AddItemToCart, but parses the reply into Api_SHOPCART_AddResult, not a boolean
 * response. The constructor packs the items; getResult yields null if the reply cannot be parsed.
 */
package com.alrarix.m.app.client.api.request;

import com.alrarix.m.app.client.BaseRequest;
import com.alrarix.m.app.async.ApiException;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_AddGoodItem;
import com.alrarix.m.app.client.api.resp.Api_SHOPCART_AddResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加商品到购物车
 */
public class Shopcart_AddItemsToCart extends BaseRequest<Api_SHOPCART_AddResult> {
	/**
	 * @param items 商品
	 */
	public Shopcart_AddItemsToCart(List<Api_SHOPCART_AddGoodItem> items) {
		super("shopcart.addItemsToCart", 8192);
		try {
			JSONArray _arr_items = new JSONArray();
			// A null list sends "[]" rather than failing.
			if (null != items) {
				for (Api_SHOPCART_AddGoodItem item : items) {
					// Null entries are skipped, so the array can be shorter than the list; the
					// remaining items keep their order.
					if (item != null) {
						_arr_items.put(item.serialize());
					}
				}
			}
			// A serialize() failure on any item aborts construction with ApiException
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
	protected Api_SHOPCART_AddResult getResult(JSONObject jsonString) {
		// Parse errors are logged and leave r null.
		Api_SHOPCART_AddResult r = null;
		try {
			r = Api_SHOPCART_AddResult.deserialize(jsonString);
		} catch (Exception e) {
			this.logger.error(e, "Api_SHOPCART_AddResult deserialize failed.");
		}
		return r;
	}
}
