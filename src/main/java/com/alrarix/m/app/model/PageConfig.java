/*
 * Converts a page's display settings between JSON and public fields, handing each element of the
 * "mDatas" array to SectionData.deserialize on input and SectionData.serialize on output. String
 * fields are kept only when present and not JSON null, while needRedirect defaults to false and is
 * always written. A null mDatas list is omitted from output, whereas an empty one is written as
 * [].
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON model of page display settings, holding a list of SectionData entries under
 * "mDatas".
 */
public class PageConfig {
	public String backgroundColor;
	public String backgroundUrl;
	public String title;
	public String description;
	public String shareIcon;
	public List mDatas;
	public boolean needRedirect;
	public String redirectUrl;
	
	public static PageConfig deserialize(String json) throws JSONException {
		return ((json == null) || json.isEmpty()) ? null : deserialize(new JSONObject(json));
	}
	
	public static PageConfig deserialize(JSONObject jsonObject) {
		// A null or key-less object yields null, so an empty page config cannot be told apart from
		// no config.
		if ((jsonObject == null) || (jsonObject.length() <= 0))
			return null;
		
		PageConfig value = new PageConfig();
		
		if (!jsonObject.isNull("backgroundColor"))
			value.backgroundColor = jsonObject.optString("backgroundColor", null);
		
		if (!jsonObject.isNull("backgroundUrl"))
			value.backgroundUrl = jsonObject.optString("backgroundUrl", null);
		
		if (!jsonObject.isNull("title"))
			value.title = jsonObject.optString("title", null);
		
		if (!jsonObject.isNull("description"))
			value.description = jsonObject.optString("description", null);
		
		if (!jsonObject.isNull("shareIcon"))
			value.shareIcon = jsonObject.optString("shareIcon", null);
		
		// A missing or non-array mDatas leaves the list null rather than empty.
		JSONArray jsonArray = jsonObject.optJSONArray("mDatas");
		
		if (jsonArray != null) {
			int count = jsonArray.length();
			
			value.mDatas = new ArrayList(count);
			
			for (int i = 0; i < count; i++) {
				JSONObject itemObject = jsonArray.optJSONObject(i);
				
				// Non-object and empty-object elements are skipped, so the list can be shorter
				// than the array and indices do not line up; [{...}, null, {}] gives one
				// SectionData.
				if ((itemObject != null) && (itemObject.length() > 0))
					value.mDatas.add(SectionData.deserialize(itemObject));
			}
		}
		
		// optBoolean returns false for a missing key, so needRedirect is false unless the input
		// sets it.
		value.needRedirect = jsonObject.optBoolean("needRedirect");
		
		if (!jsonObject.isNull("redirectUrl"))
			value.redirectUrl = jsonObject.optString("redirectUrl", null);
		
		return value;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		
		if (backgroundColor != null)
			jsonObject.put("backgroundColor", backgroundColor);
		
		if (backgroundUrl != null)
			jsonObject.put("backgroundUrl", backgroundUrl);
		
		if (title != null)
			jsonObject.put("title", title);
		
		if (description != null)
			jsonObject.put("description", description);
		
		if (shareIcon != null)
			jsonObject.put("shareIcon", shareIcon);
		
		if (mDatas != null) {
			JSONArray jsonArray = new JSONArray();
			
			// Null entries are skipped. Every other entry must be an SectionData or the
			// cast throws ClassCastException.
			for (Object v : mDatas) {
				if (v != null) {
					SectionData value = (SectionData)v;
					
					jsonArray.put(value.serialize());
				}
			}
			
			jsonObject.put("mDatas", jsonArray);
		}
		
		jsonObject.put("needRedirect", needRedirect);
		
		if (redirectUrl != null)
			jsonObject.put("redirectUrl", redirectUrl);
		
		return jsonObject;
	}
}
