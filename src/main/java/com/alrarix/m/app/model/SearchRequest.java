/*
 * Holds the parameters of a search and converts them to and from JSON: query text, id filters,
 * category and shop lists, paging, price ranges and flags. serialize writes each non-null array or
 * list as a JSONArray, and nested PriceRange and KeyValueBundle values through their own
 * serialize. deserialize reverses this key by key, building long arrays, String lists and
 * PriceRange lists. Several fields are raw List types, so their element type is fixed only by the
 * casts in serialize and the lists deserialize builds.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest {
	public String q;
	public long[] brandIds;
	public long[] categoryIds;
	public long[] secondCategoryIds;
	public long[] thirdCategoryIds;
	/**
	 * Raw list that serialize casts to List<String>. It must hold only strings, or iterating it
	 * throws ClassCastException; fields below follows the same rule.
	 */
	public List productForms;
	public long[] originIds;
	public List fields;
	public String sort;
	public KeyValueBundle filters;
	public int size;
	public int from;
	public long[] shopIds;
	public long[] shopNationIds;
	/**
	 * Raw list that serialize reads as List<PriceRange>, as it does aggregationPriceRanges.
	 */
	public List priceRanges;
	public List aggregationPriceRanges;
	public String source;
	public boolean onlyShowHaveStock;
	public boolean onlyShowHaveActivity;
	
	public SearchRequest() {
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "q";
		if (this.q != null)
			obj.put(key, this.q);
		
		key = "brandIds";
		// An empty array still writes an empty JSON array, while a null array leaves the key out.
		// deserialize keeps the two apart: [] gives a zero-length long[], and a missing key leaves
		// the field null.
		if (this.brandIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.brandIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}
		
		key = "categoryIds";
		if (this.categoryIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.categoryIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}
		
		key = "secondCategoryIds";
		if (this.secondCategoryIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.secondCategoryIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "thirdCategoryIds";
		if (this.thirdCategoryIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.thirdCategoryIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "productForms";
		if (this.productForms != null) {
			JSONArray arr = new JSONArray();
			// The cast makes a non-String element throw ClassCastException here. String elements
			// are put unchanged.
			for (String value : (List<String>)this.productForms) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "originIds";
		if (this.originIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.originIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "fields";
		if (this.fields != null) {
			JSONArray arr = new JSONArray();
			for (String value : (List<String>)this.fields) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "sort";
		if (this.sort != null)
			obj.put(key, this.sort);
		
		key = "filters";
		// filters is nested as the JSONObject its own serialize returns.
		if (this.filters != null)
			obj.put(key, this.filters.serialize());

		key = "size";
		// size and from are always written, so an unset request sends 0 for both.
		obj.put(key, this.size);

		key = "from";
		obj.put(key, this.from);

		key = "shopIds";
		if (this.shopIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.shopIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "shopNationIds";
		if (this.shopNationIds != null) {
			JSONArray arr = new JSONArray();
			for (long value : this.shopNationIds) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "priceRanges";
		if (this.priceRanges != null) {
			JSONArray arr = new JSONArray();
			// Null PriceRange entries are dropped. A list [r1, null, r2] serializes as a
			// two-element array and reads back with two elements.
			for (PriceRange value : (List<PriceRange>)this.priceRanges) {
				if (value != null)
					arr.put(value.serialize());
			}			
			obj.put(key, arr);
		}

		key = "aggregationPriceRanges";
		if (this.aggregationPriceRanges != null) {
			JSONArray arr = new JSONArray();
			for (PriceRange value : (List<PriceRange>)this.aggregationPriceRanges) {
				if (value != null)
					arr.put(value.serialize());
			}			
			obj.put(key, arr);
		}

		key = "source";
		if (this.source != null)
			obj.put(key, this.source);
		
		key = "onlyShowHaveStock";
		obj.put(key, this.onlyShowHaveStock);	
		
		key = "onlyShowHaveActivity";
		obj.put(key, this.onlyShowHaveActivity);	
		
		return obj;
	}
	
	public static SearchRequest deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return SearchRequest.deserialize(new JSONObject(jsonString));
	}
	
	public static SearchRequest deserialize(JSONObject obj) {
		SearchRequest model = null;
		if (obj != null && obj.length() > 0) {
			model = new SearchRequest();
			
			String key;
			
			key = "q";
			if (!obj.isNull(key))
				model.q = obj.optString(key, null);
			
			key = "brandIds";
			// optJSONArray gives null when the key is missing or holds something other than an
			// array. In both cases brandIds stays null.
			JSONArray arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.brandIds = new long[len];
				for (int i = 0; i < len; ++i) {
					// optLong returns 0 for an element that is not a number, so ["x", 7] reads as
					// {0, 7}. The long array's length always matches the JSON array.
					long value = arr.optLong(i);
					model.brandIds[i] = value;
				}			
			}

			key = "categoryIds";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.categoryIds = new long[len];
				for (int i = 0; i < len; ++i) {
					long value = arr.optLong(i);
					model.categoryIds[i] = value;
				}			
			}

			key = "secondCategoryIds";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.secondCategoryIds = new long[len];
				for (int i = 0; i < len; ++i) {
					long value = arr.optLong(i);
					model.secondCategoryIds[i] = value;
				}			
			}

			key = "thirdCategoryIds";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.thirdCategoryIds = new long[len];
				for (int i = 0; i < len; ++i) {
					long value = arr.optLong(i);
					model.thirdCategoryIds[i] = value;
				}			
			}

			key = "productForms";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				// The constructor argument is only the initial capacity. Elements are appended one
				// per index below.
				model.productForms = new ArrayList<String>(len);
				for (int i = 0; i < len; ++i) {
					// Each iteration appends exactly one element, so add(i, null) inserts at the
					// current end. This keeps list positions aligned with the JSON array: ["a",
					// null] becomes a two-element list of "a" and null.
					if (!arr.isNull(i))
						model.productForms.add(arr.optString(i, null));
					else
						model.productForms.add(i, null);
				}			
			}

			key = "originIds";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.originIds = new long[len];
				for (int i = 0; i < len; ++i) {
					long value = arr.optLong(i);
					model.originIds[i] = value;
				}			
			}

			key = "fields";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.fields = new ArrayList<String>(len);
				for (int i = 0; i < len; ++i) {
					if (!arr.isNull(i))
						model.fields.add(arr.optString(i, null));
					else
						model.fields.add(i, null);
				}			
			}

			key = "sort";
			if (!obj.isNull(key))
				model.sort = obj.optString(key, null);
			
			key = "filters";
			// optJSONObject yields null for a missing or non-object filters value, and that null
			// is what KeyValueBundle.deserialize receives.
			model.filters = KeyValueBundle.deserialize(obj.optJSONObject(key));

			key = "size";
			// A missing or non-numeric size or from reads as 0.
			model.size = obj.optInt(key);

			key = "from";
			model.from = obj.optInt(key);

			key = "shopIds";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.shopIds = new long[len];
				for (int i = 0; i < len; ++i) {
					long value = arr.optLong(i);
					model.shopIds[i] = value;
				}			
			}

			key = "shopNationIds";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.shopNationIds = new long[len];
				for (int i = 0; i < len; ++i) {
					long value = arr.optLong(i);
					model.shopNationIds[i] = value;
				}			
			}

			key = "priceRanges";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.priceRanges = new ArrayList<PriceRange>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject item = arr.optJSONObject(i);
		            // Null, non-object and empty entries are skipped, so the list can be shorter
		            // than the JSON array: [{}, {"lowerPrice":100}] gives one PriceRange.
		            // PriceRange.deserialize returns null only for null or empty objects, so the
		            // list never holds null.
		            if (item == null || item.length() <= 0)
		                continue;
					model.priceRanges.add(PriceRange.deserialize(item));
				}			
			}

			key = "aggregationPriceRanges";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.aggregationPriceRanges = new ArrayList<PriceRange>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject item = arr.optJSONObject(i);
		            if (item == null || item.length() <= 0)
		                continue;
					model.aggregationPriceRanges.add(PriceRange.deserialize(item));
				}			
			}

			key = "source";
			if (!obj.isNull(key))
				model.source = obj.optString(key, null);
			
			key = "onlyShowHaveStock";
			// Both flags default to false when missing or not boolean.
			model.onlyShowHaveStock = obj.optBoolean(key);			
			
			key = "onlyShowHaveActivity";
			model.onlyShowHaveActivity = obj.optBoolean(key);			
			
		}
		return model;
	}
}
