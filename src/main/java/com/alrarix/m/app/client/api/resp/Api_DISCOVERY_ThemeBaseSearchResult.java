/*
 * Wraps one page of theme summaries: a list of Api_DISCOVERY_ThemeBaseInfo built from the
 * themeBaseInfoList array, and a paging record read from the page object. Each non-empty array
 * element is handed to the theme deserializer, and serialize rebuilds both parts through their own
 * serialize methods.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_ThemeBaseSearchResult {
	public List<Api_DISCOVERY_ThemeBaseInfo> themeBaseInfoList; //文章列表
	public Api_DISCOVERY_Page page; //分页信息
	
	public static Api_DISCOVERY_ThemeBaseSearchResult deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_ThemeBaseSearchResult deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_ThemeBaseSearchResult ret = null;
		// When both fields are null, serialize returns {}, and this check turns that back into
		// null rather than into an empty result.
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_ThemeBaseSearchResult();
			JSONArray themeBaseInfoListArray = data.optJSONArray("themeBaseInfoList");
			if (themeBaseInfoListArray != null) {
				int numOfItems = themeBaseInfoListArray.length();
				ret.themeBaseInfoList = new ArrayList<Api_DISCOVERY_ThemeBaseInfo>(numOfItems);
				JSONObject jsonItem = null;
				for (int i = 0; i < numOfItems; i++) {
					// Non-object and empty elements are skipped, so the list can be shorter than
					// the array.
					if ((jsonItem = themeBaseInfoListArray.optJSONObject(i)) != null && jsonItem.length()>0) {
						ret.themeBaseInfoList.add(Api_DISCOVERY_ThemeBaseInfo.deserialize(jsonItem));
					}
				}
			}
			ret.page = Api_DISCOVERY_Page.deserialize(data.optJSONObject("page"));
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
        if (themeBaseInfoList != null) {			
			JSONArray themeBaseInfoListArray = new JSONArray();
			for (Api_DISCOVERY_ThemeBaseInfo item : themeBaseInfoList) {
				if (item != null) {
					themeBaseInfoListArray.put(item.serialize());
				}
			}
			data.put("themeBaseInfoList", themeBaseInfoListArray);
		}
		if (page != null) {
			data.put("page", page.serialize());
		}
		
		return data;
	}
}
