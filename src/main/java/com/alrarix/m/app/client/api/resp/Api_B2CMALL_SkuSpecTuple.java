/*
 * Holds a SKU id and its ordered list of spec ids as strings, converting both to and from JSON.
 * The spec-id list keeps one slot per JSON array element, with null where the element was JSON
 * null, and numeric ids are read as their text. A missing or non-array specIds leaves the list
 * null, and the key is then omitted on output.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sku元组 String类型的规格Id
 */
public class Api_B2CMALL_SkuSpecTuple {
	public long skuId;
	
	/**specIds:规格Id*/
	public List<String> specIds;

	public static Api_B2CMALL_SkuSpecTuple deserialize(String str) throws JSONException {
		if (str == null || str.isEmpty()) {
			return null;
		}
		return Api_B2CMALL_SkuSpecTuple.deserialize(new JSONObject(str));
	}
	
	public static Api_B2CMALL_SkuSpecTuple deserialize(JSONObject json) throws JSONException {
		// An empty {} gives null, so nested callers that pass optJSONObject results also receive
		// null for {}.
		if (json == null || json.length() <= 0) {
			return null;
		}
		Api_B2CMALL_SkuSpecTuple result = new Api_B2CMALL_SkuSpecTuple();
		result.skuId = json.optLong("skuId");
		JSONArray specIdsArray = json.optJSONArray("specIds");
		if (specIdsArray != null) {
			int len = specIdsArray.length();
			result.specIds = new ArrayList<String>(len);
			for (int i = 0; i < len; ++i) {
				// For ["1", null, 3] the list becomes ["1", null, "3"]: non-null values go through
				// optString, and null is inserted at i, which equals the current size because
				// every earlier element was added.
				if (!specIdsArray.isNull(i)) {
					result.specIds.add(specIdsArray.optString(i, null));
				}
				else {
					result.specIds.add(i, null);
				}
			}
		}
		return result;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("skuId", this.skuId);
		if (specIds != null) {
			JSONArray specIdsArray = new JSONArray();
			for (String value : specIds) {
				// Entries are passed to put without a null check, so null slots are passed through
				// as well.
				specIdsArray.put(value);
			}
			json.put("specIds", specIdsArray);
		}
		return json;
	}
}
