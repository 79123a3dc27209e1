/*
 * Holds one activity record decoded from JSON and can write it back out. deserialize(String)
 * parses the text and hands off to deserialize(JSONObject), which reads each key with org.json opt
 * accessors, so missing keys leave defaults instead of throwing. serialize mirrors that key for
 * key, always writing primitives and omitting null references, so strings that were absent stay
 * absent after a round trip. Nested promotion rules and itemActivityInfo are decoded and encoded
 * through CardBonusRule and ActivityReference.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************************
 * @Class: Activity2
 * @Description: 活动信息
 ******************************************************************************/
public class Activity2 {

	/**
	 * 活动ID 
	 */
	public long activityId;

	/**
	 * 活动名称 
	 */
	public String activityTitle;

	/**
	 * 活动开始时间 
	 */
	public long startTime;

	/**
	 * 活动结束时间 
	 */
	public long endTime;

	/**
	 * 渠道列表
	 */
	public List channelList;

	/**
	 * APP列表
	 */
	public List appList;

	/**
	 * 活动内容 
	 */
	public String activityContent;

	/**
	 * 活动分类
	 */
	public String activityType;

	/**
	 * 活动分类名称
	 */
	public String activityTypeDesc;

	/**
	 * PC端活动链接
	 */
	public String pcActivityLink;

	/**
	 * 移动端H5活动链接
	 */
	public String h5ActivityLink;

	/**
	 * 返券规则列表
	 */
	public List promotionRules;

	/**
	 * 商品活动相关信息 
	 */
	public ActivityReference itemActivityInfo;
	
	/**
	 * Null or empty text returns null without parsing; malformed text makes the JSONObject
	 * constructor throw JSONException.
	 */
	public static Activity2 deserialize(String jsonStr) throws JSONException {
		if (jsonStr != null && !jsonStr.isEmpty()) {
			return Activity2.deserialize(new JSONObject(jsonStr));
		}

		return null;
	}

	public static Activity2 deserialize(JSONObject json) {
		// An empty object {} is treated like null, so callers get null rather than an Activity2
		// whose fields are all defaults.
		if (json == null || json.length() <= 0) {
			return null;
		}

		Activity2 model = new Activity2();
		// optLong yields 0 for a missing key, so an absent activityId reads as 0 and cannot be
		// told apart from a real 0; the same holds for startTime and endTime.
		model.activityId = json.optLong("activityId");

		// isNull is true both for a missing key and for an explicit JSON null, so in either case
		// activityTitle stays null; the other string fields follow the same pattern.
		if (!json.isNull("activityTitle")) {
			model.activityTitle = json.optString("activityTitle", null);
		}

		model.startTime = json.optLong("startTime");
		model.endTime = json.optLong("endTime");

		// optJSONArray gives null when the key is missing or not an array, which leaves
		// channelList null; an empty array gives an empty list instead.
		JSONArray channelListContainer = json.optJSONArray("channelList");
		if (channelListContainer != null) {
			int channelListLength = channelListContainer.length();
			model.channelList = new ArrayList(channelListLength);

			for (int channelListIndex = 0; channelListIndex < channelListLength; channelListIndex++) {
				if (!channelListContainer.isNull(channelListIndex)) {
					model.channelList.add(channelListContainer.optString(channelListIndex, null));
				}
				else {
					// Each earlier index added exactly one element, so the list size equals
					// channelListIndex here and this insert appends; positions stay aligned, so
					// ["a", null, "b"] becomes [a, null, b].
					model.channelList.add(channelListIndex, null);
				}
			}
		}

		JSONArray appListContainer = json.optJSONArray("appList");
		if (appListContainer != null) {
			int appListLength = appListContainer.length();
			model.appList = new ArrayList(appListLength);

			for (int appListIndex = 0; appListIndex < appListLength; appListIndex++) {
				if (!appListContainer.isNull(appListIndex)) {
					model.appList.add(appListContainer.optString(appListIndex, null));
				}
				else {
					// Same positional append as for channelList, so null entries keep their slot.
					model.appList.add(appListIndex, null);
				}
			}
		}

		if (!json.isNull("activityContent")) {
			model.activityContent = json.optString("activityContent", null);
		}

		if (!json.isNull("activityType")) {
			model.activityType = json.optString("activityType", null);
		}

		if (!json.isNull("activityTypeDesc")) {
			model.activityTypeDesc = json.optString("activityTypeDesc", null);
		}

		if (!json.isNull("pcActivityLink")) {
			model.pcActivityLink = json.optString("pcActivityLink", null);
		}

		if (!json.isNull("h5ActivityLink")) {
			model.h5ActivityLink = json.optString("h5ActivityLink", null);
		}

		JSONArray promotionRulesContainer = json.optJSONArray("promotionRules");
		if (promotionRulesContainer != null) {
			int promotionRulesLength = promotionRulesContainer.length();
			model.promotionRules = new ArrayList(promotionRulesLength);

			for (int promotionRulesIndex = 0; promotionRulesIndex < promotionRulesLength; promotionRulesIndex++) {
				JSONObject promotionRulesItemJson = promotionRulesContainer.optJSONObject(promotionRulesIndex);
				// Unlike the string lists, entries that are not objects or are empty objects are
				// dropped, so [{...}, {}, null] yields a one-element list and list indexes need
				// not match the JSON.
				if (promotionRulesItemJson != null && promotionRulesItemJson.length() > 0) {
					model.promotionRules.add(CardBonusRule.deserialize(promotionRulesItemJson));
				}
			}
		}

		// optJSONObject passes null when the key is missing or not an object; what happens then is
		// decided by ActivityReference.deserialize.
		model.itemActivityInfo = ActivityReference.deserialize(json.optJSONObject("itemActivityInfo"));
		return model;
	}

	/**
	 * Primitive fields are always written, even when 0, while null references are left out
	 * entirely.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("activityId", activityId);

		if (activityTitle != null) {
			json.put("activityTitle", activityTitle);
		}

		json.put("startTime", startTime);
		json.put("endTime", endTime);

		if (channelList != null) {
			JSONArray channelListContainer = new JSONArray();

			for (Object channelListItem : channelList) {
				// Every element must be a String or null; any other type fails this cast with
				// ClassCastException.
				channelListContainer.put((String)channelListItem);
			}

			json.put("channelList", channelListContainer);
		}

		if (appList != null) {
			JSONArray appListContainer = new JSONArray();

			for (Object appListItem : appList) {
				appListContainer.put((String)appListItem);
			}

			json.put("appList", appListContainer);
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
			JSONArray promotionRulesContainer = new JSONArray();

			for (Object promotionRulesItem : promotionRules) {
				// Null entries are skipped, so the output array can be shorter than
				// promotionRules; non-null entries must be CardBonusRule instances or the cast
				// throws.
				if (promotionRulesItem != null)
					promotionRulesContainer.put(((CardBonusRule)promotionRulesItem).serialize());
			}

			json.put("promotionRules", promotionRulesContainer);
		}

		// Left out when null.
		if (itemActivityInfo != null) {
			json.put("itemActivityInfo", itemActivityInfo.serialize());
		}

		return json;
	}

}
