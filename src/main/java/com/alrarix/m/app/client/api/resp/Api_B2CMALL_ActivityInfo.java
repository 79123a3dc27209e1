/*
 * Maps an activity record between JSON and public fields. The String overload only parses text and
 * hands off to the JSONObject overload, which holds all field logic and reads each key leniently,
 * leaving defaults for absent ones. serialize writes the fields back and delegates promotion rules
 * to Api_B2CMALL_PromotionRule. Absent or null strings and arrays stay null and are left out again
 * on serialize, while activityId is always written.
 */
package com.alrarix.m.app.client.api.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_B2CMALL_ActivityInfo {
	
	public long activityId;
	public String activityTitle;
	public List<String> channelList;
	public List<String> appList;
	public String activityContent;
	public String activityType;
	public String activityTypeDesc;
	public String pcActivityLink;
	public String h5ActivityLink;
	public List<Api_B2CMALL_PromotionRule> promotionRules;
	
	public static Api_B2CMALL_ActivityInfo deserialize(String jsonStr) throws JSONException {
		// Null or empty text yields null rather than a parse error; other malformed text makes the
		// JSONObject constructor throw JSONException.
		if (jsonStr == null || jsonStr.isEmpty()) {
			return null;
		}
		
		JSONObject json = new JSONObject(jsonStr);
		return deserialize(json);
	}
	
	public static Api_B2CMALL_ActivityInfo deserialize(JSONObject json) throws JSONException {
		// An object with no keys counts as no data and gives null, not an instance with default
		// fields.
		if (json == null || json.length() <= 0) {
			return null;
		}
		
		Api_B2CMALL_ActivityInfo obj = new Api_B2CMALL_ActivityInfo();
		
		// optLong gives 0 when activityId is missing or cannot be read as a number, so a stored 0
		// cannot be told apart from an absent key.
		obj.activityId = json.optLong("activityId");
		// isNull is true both for a missing key and for JSON null, so either case leaves the field
		// null instead of storing text.
		if (!json.isNull("activityTitle")) {
			obj.activityTitle = json.optString("activityTitle", null);
		}
		JSONArray channelListArray = json.optJSONArray("channelList");
		// optJSONArray returns null when the key is missing or not an array; the list then stays
		// null, while an empty array gives an empty list.
		if (channelListArray != null) {
			final int size = channelListArray.length();
			obj.channelList = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				if (!channelListArray.isNull(i)) {
					String item = channelListArray.optString(i, null);
					obj.channelList.add(item);
				} else {
					// Each pass adds exactly one entry, so i equals the list size here and add(i,
					// null) appends: ["a", null, "b"] becomes a 3-entry list with null in the
					// middle, keeping positions aligned.
					obj.channelList.add(i, null);
				}
			}
		}
		JSONArray appListArray = json.optJSONArray("appList");
		if (appListArray != null) {
			final int size = appListArray.length();
			obj.appList = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				if (!appListArray.isNull(i)) {
					String item = appListArray.optString(i, null);
					obj.appList.add(item);
				} else {
					obj.appList.add(i, null);
				}
			}
		}
		if (!json.isNull("activityContent")) {
			obj.activityContent = json.optString("activityContent", null);
		}
		if (!json.isNull("activityType")) {
			obj.activityType = json.optString("activityType", null);
		}
		if (!json.isNull("activityTypeDesc")) {
			obj.activityTypeDesc = json.optString("activityTypeDesc", null);
		}
		if (!json.isNull("pcActivityLink")) {
			obj.pcActivityLink = json.optString("pcActivityLink", null);
		}
		if (!json.isNull("h5ActivityLink")) {
			obj.h5ActivityLink = json.optString("h5ActivityLink", null);
		}
		JSONArray promotionRulesArray = json.optJSONArray("promotionRules");
		if (promotionRulesArray != null) {
			final int size = promotionRulesArray.length();
			obj.promotionRules = new ArrayList<Api_B2CMALL_PromotionRule>(size);
			for (int i = 0; i < size; i++) {
				JSONObject jsonItem = promotionRulesArray.optJSONObject(i);
				// Entries that are not objects or have no keys are dropped, so indices shift:
				// [{r1}, {}, {r2}] gives two rules.
				if (jsonItem != null && jsonItem.length() > 0) {
					obj.promotionRules.add(Api_B2CMALL_PromotionRule.deserialize(jsonItem));
				}
			}
		}
		
		return obj;
	}
	
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		
		// The primitive activityId is written unconditionally, 0 included.
		json.put("activityId", activityId);
		if (activityTitle != null) {
			json.put("activityTitle", activityTitle);
		}
		if (channelList != null) {
			JSONArray channelListArray = new JSONArray();
			for (String item : channelList) {
				channelListArray.put(item);
			}
			json.put("channelList", channelListArray);
		}
		if (appList != null) {
			JSONArray appListArray = new JSONArray();
			for (String item : appList) {
				appListArray.put(item);
			}
			json.put("appList", appListArray);
		}
		if (activityContent != null) {
			json.put("activityContent", activityContent);
		}
		if (activityType != null) {
			json.put("activityType", activityType);
		}
		if (activityTypeDesc != null) {
			json.put("activityTypeDesc", activityTypeDesc);
		}
		if (pcActivityLink != null) {
			json.put("pcActivityLink", pcActivityLink);
		}
		if (h5ActivityLink != null) {
			json.put("h5ActivityLink", h5ActivityLink);
		}
		if (promotionRules != null) {
			JSONArray promotionRulesArray = new JSONArray();
			for (Api_B2CMALL_PromotionRule item : promotionRules) {
				// Null rules are skipped, so the written array can be shorter than the list.
				if (item != null) {
					promotionRulesArray.put(item.serialize());
				}
			}
			json.put("promotionRules", promotionRulesArray);
		}
		
		return json;
	}

}
