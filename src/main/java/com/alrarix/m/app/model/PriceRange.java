/*
 * Describes a price interval by a key, long lower and upper bounds, and two flags saying whether
 * each bound is included. It maps the interval to and from JSON. SearchRequest writes lists of it
 * through serialize and rebuilds them through the JSONObject deserialize.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceRange {
	public String key;
	public long lowerPrice;
	public long upperPrice;
	
	public boolean includeLower;
	public boolean includeUpper;
	
	public PriceRange() {
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		// The local key holds the JSON key name and shadows the field of the same name, which is
		// why the field is always read as this.key.
		String key;
		
		key = "key";
		if (this.key != null)
			obj.put(key, this.key);
		
		// Both bounds and both flags are always written. A range built with the no-argument
		// constructor therefore serializes as 0 to 0 with both ends excluded.
		key = "lowerPrice";
		obj.put(key, this.lowerPrice);
		
		key = "upperPrice";
		obj.put(key, this.upperPrice);
		
		key = "includeLower";
		obj.put(key, this.includeLower);
		
		key = "includeUpper";
		obj.put(key, this.includeUpper);
		
		return obj;
	}
	
	public static PriceRange deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return PriceRange.deserialize(new JSONObject(jsonString));
	}
	
	public static PriceRange deserialize(JSONObject obj) {
		PriceRange model = null;
		if (obj != null && obj.length() > 0) {
			model = new PriceRange();
			
			String key;
			
			key = "key";
			if (!obj.isNull(key))
				model.key = obj.optString(key, null);
			
			key = "lowerPrice";
			// Missing bounds become 0 and missing flags become false. lowerPrice is not compared
			// with upperPrice, so whatever order the JSON holds is kept.
			model.lowerPrice = obj.optLong(key);
			
			key = "upperPrice";
			model.upperPrice = obj.optLong(key);
			
			key = "includeLower";
			model.includeLower = obj.optBoolean(key);			
			
			key = "includeUpper";
			model.includeUpper = obj.optBoolean(key);			
			
		}
		return model;
	}
}
