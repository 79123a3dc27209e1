/*
 * Holds one page of search hits together with their totals, facet groups, and lists of category
 * and shop names, and converts it to and from JSON. serialize passes each ItemDetail and
 * FacetGroup element to its own serialize and writes the string lists as arrays. deserialize
 * rebuilds these lists, skipping empty or non-object entries in the object lists but keeping null
 * entries in the string lists at their positions.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult {
	public long totalHits;
	public double maxScore;
	public List<ItemDetail> results;
	public List<FacetGroup> aggregations;
	/**
	 * Raw list treated as List<String> by serialize and filled with String values by deserialize,
	 * like the other three name lists.
	 */
	public List categoryNames;
	public List secondCategoryNames;
	public List thirdCategoryNames;
	public List shopNames;
	
	public SearchResult() {
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "totalHits";
		// totalHits and maxScore are always written, including when they are 0.
		obj.put(key, this.totalHits);
		
		key = "maxScore";
		obj.put(key, this.maxScore);
		
		key = "results";
		if (this.results != null) {
			JSONArray arr = new JSONArray();
			// Null elements are left out of the array rather than written as JSON null, so the
			// written array can be shorter than the list.
			for (ItemDetail value : (List<ItemDetail>)this.results) {
				if (value != null)
					arr.put(value.serialize());
			}			
			obj.put(key, arr);
		}

		key = "aggregations";
		if (this.aggregations != null) {
			JSONArray arr = new JSONArray();
			for (FacetGroup value : (List<FacetGroup>)this.aggregations) {
				if (value != null)
					arr.put(value.serialize());
			}			
			obj.put(key, arr);
		}

		key = "categoryNames";
		if (this.categoryNames != null) {
			JSONArray arr = new JSONArray();
			// The cast requires every element to be a String; a non-String element throws
			// ClassCastException during this loop.
			for (String value : (List<String>)this.categoryNames) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "secondCategoryNames";
		if (this.secondCategoryNames != null) {
			JSONArray arr = new JSONArray();
			for (String value : (List<String>)this.secondCategoryNames) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "thirdCategoryNames";
		if (this.thirdCategoryNames != null) {
			JSONArray arr = new JSONArray();
			for (String value : (List<String>)this.thirdCategoryNames) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		key = "shopNames";
		if (this.shopNames != null) {
			JSONArray arr = new JSONArray();
			for (String value : (List<String>)this.shopNames) {
				arr.put(value);
			}			
			obj.put(key, arr);
		}

		return obj;
	}
	
	public static SearchResult deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return SearchResult.deserialize(new JSONObject(jsonString));
	}
	
	public static SearchResult deserialize(JSONObject obj) {
		SearchResult model = null;
		if (obj != null && obj.length() > 0) {
			model = new SearchResult();
			
			String key;
			
			key = "totalHits";
			// A missing or non-numeric totalHits becomes 0.
			model.totalHits = obj.optLong(key);
			
			key = "maxScore";
			// A missing maxScore becomes 0.
			model.maxScore = obj.optDouble(key, 0);
			
			key = "results";
			JSONArray arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.results = new ArrayList<ItemDetail>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject item = arr.optJSONObject(i);
		            // Skipped entries mean results.size() can be smaller than the JSON array
		            // length, so list indices need not match JSON indices.
		            if (item == null || item.length() <= 0)
		                continue;
					model.results.add(ItemDetail.deserialize(item));
				}			
			}

			key = "aggregations";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.aggregations = new ArrayList<FacetGroup>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject item = arr.optJSONObject(i);
		            if (item == null || item.length() <= 0)
		                continue;
					model.aggregations.add(FacetGroup.deserialize(item));
				}			
			}

			key = "categoryNames";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.categoryNames = new ArrayList<String>(len);
				for (int i = 0; i < len; ++i) {
					// Unlike the object lists, null entries are kept. add(i, null) appends because
					// the list size equals i at that point, so ["Shoes", null] gives a two-element
					// list.
					if (!arr.isNull(i))
						model.categoryNames.add(arr.optString(i, null));
					else
						model.categoryNames.add(i, null);
				}			
			}

			key = "secondCategoryNames";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.secondCategoryNames = new ArrayList<String>(len);
				for (int i = 0; i < len; ++i) {
					if (!arr.isNull(i))
						model.secondCategoryNames.add(arr.optString(i, null));
					else
						model.secondCategoryNames.add(i, null);
				}			
			}

			key = "thirdCategoryNames";
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.thirdCategoryNames = new ArrayList<String>(len);
				for (int i = 0; i < len; ++i) {
					if (!arr.isNull(i))
						model.thirdCategoryNames.add(arr.optString(i, null));
					else
						model.thirdCategoryNames.add(i, null);
				}			
			}

			key = "shopNames";
			// Same handling as the other name lists: a missing or non-array key leaves shopNames
			// null.
			arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.shopNames = new ArrayList<String>(len);
				for (int i = 0; i < len; ++i) {
					if (!arr.isNull(i))
						model.shopNames.add(arr.optString(i, null));
					else
						model.shopNames.add(i, null);
				}			
			}

		}
		// Null when the input object was null or had no keys.
		return model;
	}
}
