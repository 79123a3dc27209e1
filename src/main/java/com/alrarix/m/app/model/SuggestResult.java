/*
 * Carries the outcome of a keyword suggestion, converted to and from JSON: the suggested keyword
 * text, a total count, one facet group and a list of KeywordCount entries. Nested values go
 * through the serialize and deserialize of FacetGroup and KeywordCount, so their key layout is
 * defined there.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestResult {
	public String suggestKeywords;
	public long totalCount;
	public FacetGroup aggregation;
	public List relevanceList;
	
	public SuggestResult() {
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "suggestKeywords";
		if (this.suggestKeywords != null)
			obj.put(key, this.suggestKeywords);
		
		key = "totalCount";
		obj.put(key, this.totalCount);
		
		key = "aggregation";
		// aggregation is written as a nested object and left out when null.
		if (this.aggregation != null)
			obj.put(key, this.aggregation.serialize());

		key = "relevanceList";
		if (this.relevanceList != null) {
			JSONArray arr = new JSONArray();
			// relevanceList is cast to List<KeywordCount>, and null entries are dropped from the
			// written array.
			for (KeywordCount value : (List<KeywordCount>)this.relevanceList) {
				if (value != null)
					arr.put(value.serialize());
			}			
			obj.put(key, arr);
		}

		return obj;
	}
	
	public static SuggestResult deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return SuggestResult.deserialize(new JSONObject(jsonString));
	}
	
	public static SuggestResult deserialize(JSONObject obj) {
		SuggestResult model = null;
		if (obj != null && obj.length() > 0) {
			model = new SuggestResult();
			
			String key;
			
			key = "suggestKeywords";
			if (!obj.isNull(key))
				model.suggestKeywords = obj.optString(key, null);
			
			key = "totalCount";
			model.totalCount = obj.optLong(key);
			
			key = "aggregation";
			// optJSONObject gives null for a missing or non-object aggregation, and that null is
			// passed on to FacetGroup.deserialize.
			model.aggregation = FacetGroup.deserialize(obj.optJSONObject(key));

			key = "relevanceList";
			JSONArray arr = obj.optJSONArray(key);
			if (arr != null) {
				int len = arr.length();
				model.relevanceList = new ArrayList<KeywordCount>(len);
				for (int i = 0; i < len; ++i) {
					JSONObject item = arr.optJSONObject(i);
		            // Null, non-object and empty entries are dropped. KeywordCount.deserialize
		            // returns null only for null or empty objects, so relevanceList never holds
		            // null.
		            if (item == null || item.length() <= 0)
		                continue;
					model.relevanceList.add(KeywordCount.deserialize(item));
				}			
			}

		}
		return model;
	}
}
