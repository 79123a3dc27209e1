/*
 * Converts the "value" array of a reply into a list of Api_PRODUCT_ProductMixDiscountInfo.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_PRODUCT_ProductMixDiscountInfo_ArrayResp {
	public List<Api_PRODUCT_ProductMixDiscountInfo> value;

	public static Api_PRODUCT_ProductMixDiscountInfo_ArrayResp deserialize(JSONObject jso) throws JSONException {
		Api_PRODUCT_ProductMixDiscountInfo_ArrayResp obj = null;
		// Null when given a null or empty object; value is only set when "value" holds an array.
		if (jso != null && jso.length() > 0) {
			obj = new Api_PRODUCT_ProductMixDiscountInfo_ArrayResp();
			JSONArray value_array = jso.optJSONArray("value");
			if (value_array != null) {
				obj.value = new ArrayList<Api_PRODUCT_ProductMixDiscountInfo>(value_array.length());
				for (int i = 0; i < value_array.length(); i++) {
					JSONObject item = value_array.optJSONObject(i);
					// Skips non-object and empty entries, so the list is sized to the array but
					// may hold fewer items, for example one from [{...}, {}].
					if (item != null && item.length() > 0)
						obj.value.add(Api_PRODUCT_ProductMixDiscountInfo.deserialize(item));
				}
			}
		}
		return obj;
	}
}
