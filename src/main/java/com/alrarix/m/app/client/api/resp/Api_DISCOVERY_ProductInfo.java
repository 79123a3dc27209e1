/*
 * Describes one product attached to a discovery item (ID, title, price, main image URL and
 * description) and converts it to and from org.json. The text overload returns null for null or
 * empty input and otherwise parses and delegates. A malformed string raises JSONException from the
 * JSONObject constructor.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_ProductInfo {
	public long productId; //商品ID
	public String productTitle; //商品标题
	public int productPrice; //商品价格
	public String productImageUrl; //商品主图片地址
	public String productDesc; //商品描述
	
	public static Api_DISCOVERY_ProductInfo deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_ProductInfo deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_ProductInfo ret = null;
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_ProductInfo();
			ret.productId = data.optLong("productId");
			if ( !data.isNull("productTitle") ) {
				ret.productTitle = data.optString("productTitle", null);
			}
			// Price is read with optInt, so a missing or unparseable value becomes 0; this code
			// does not fix its unit.
			ret.productPrice = data.optInt("productPrice");
			if ( !data.isNull("productImageUrl") ) {
				ret.productImageUrl = data.optString("productImageUrl", null);
			}
			if ( !data.isNull("productDesc") ) {
				ret.productDesc = data.optString("productDesc", null);
			}
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("productId", productId);
		if ( productTitle != null )
			data.put("productTitle", productTitle);
		data.put("productPrice", productPrice);
		if ( productImageUrl != null )
			data.put("productImageUrl", productImageUrl);
		if ( productDesc != null )
			data.put("productDesc", productDesc);
		
		return data;
	}
}
