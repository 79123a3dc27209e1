/*
 * Reads and writes commentGoods as a list of CommentTree entries and page as a PageInfo block,
 * delegating the nested parts to those types. The list is raw. deserialize fills it only with
 * CommentTree objects, which is the type serialize expects.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of CommentTree results plus its paging data.
 */
public class CommentListResult {
	public List commentGoods;
	public PageInfo page;

    public static CommentListResult deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static CommentListResult deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentListResult object = new CommentListResult();
		// A missing or non-array commentGoods leaves the field null, while an empty array gives an
		// empty list.
		JSONArray arrayJson = objectJson.optJSONArray("commentGoods");
		if (arrayJson != null) {
			int arrayLength = arrayJson.length();
			object.commentGoods = new ArrayList(arrayLength);
			for (int i = 0; i < arrayLength; i++) {
				JSONObject subobjectJson = arrayJson.optJSONObject(i);
				// This check keeps nulls out of the list, because CommentTree.deserialize returns
				// null for {} and for non-objects.
				if (subobjectJson != null && subobjectJson.length() > 0) {
			        object.commentGoods.add(CommentTree.deserialize(subobjectJson));
				}
			}
		}
		// page is read through PageInfo, not CommentPageInfo; a missing, non-object or empty page
		// gives null.
		object.page = PageInfo.deserialize(objectJson.optJSONObject("page"));
		
    	return object;
    }

	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		if (this.commentGoods != null) {
			JSONArray arrayJson = new JSONArray();
			for (Object subobject : commentGoods) {
				// Elements must be CommentTree; any other type throws ClassCastException.
				CommentTree object = (CommentTree)subobject;
				if (object != null) {
					arrayJson.put(object.serialize());
				}
			}
			objectJson.put("commentGoods", arrayJson);
		}
		// A null page is left out of the output entirely rather than written as JSON null.
		if (this.page != null)
			objectJson.put("page", this.page.serialize());
		
		return objectJson;
	}
}
