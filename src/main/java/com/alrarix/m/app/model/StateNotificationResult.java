/*
 * Converts a status response holding a systime, a code, two strings and two lists between JSON and
 * fields. deserialize fills each list by calling StatusInfo.deserialize or
 * KeyValueEntry.deserialize per element, and serialize calls each element's serialize in turn. The
 * two lists are handled independently, so either can be null while the other is set.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StateNotificationResult {
	public long systime;
	/**
	 * 状态码
	 */
	public int code;
	public String cid;
	public String data;
	public List<StatusInfo> stateList;
	public List<KeyValueEntry> notificationList;

	public StateNotificationResult() {
	}

	public static StateNotificationResult deserialize(String serializedData) throws JSONException {
		StateNotificationResult data = null;
		if (serializedData != null && !serializedData.isEmpty()) {
			data = deserialize(new JSONObject(serializedData));
		}
		return data;
	}

	public static StateNotificationResult deserialize(JSONObject jsonObject) {
		StateNotificationResult data = null;
		if (jsonObject != null && jsonObject.length() > 0) {
			// Inside this method data is the result instance, so data.data is its string field of
			// the same name.
			data = new StateNotificationResult();
			data.systime = jsonObject.optLong("systime");
			data.code = jsonObject.optInt("code");
			if (!jsonObject.isNull("cid")) {
				data.cid = jsonObject.optString("cid", null);
			}
			// optString turns a non-string value into its JSON text, so an object under "data" is
			// kept as a string.
			if (!jsonObject.isNull("data")) {
				data.data = jsonObject.optString("data", null);
			}
			// A missing or non-array key leaves the list null; an empty array gives an empty list.
			JSONArray stateListJsonArray = jsonObject.optJSONArray("stateList");
			if (stateListJsonArray != null) {
				int length = stateListJsonArray.length();
				data.stateList = new ArrayList<StatusInfo>(length);
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = stateListJsonArray.optJSONObject(i);
					// Non-object and empty entries are skipped, e.g. [{}, {"a":1}] adds one
					// element.
					if (jsonObj != null && jsonObj.length() > 0) {
						data.stateList.add(StatusInfo.deserialize(jsonObj));
					}
				}
			}
			JSONArray notificationListJsonArray = jsonObject.optJSONArray("notificationList");
			if (notificationListJsonArray != null) {
				int length = notificationListJsonArray.length();
				data.notificationList = new ArrayList<KeyValueEntry>(length);
				for (int i = 0; i < length; i++) {
					JSONObject jsonObj = notificationListJsonArray.optJSONObject(i);
					if (jsonObj != null && jsonObj.length() > 0) {
						data.notificationList.add(KeyValueEntry.deserialize(jsonObj));
					}
				}
			}
		}
		return data;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = null;
		jsonObject = new JSONObject();
		jsonObject.put("systime", systime);
		jsonObject.put("code", code);
		if (cid != null) {
			jsonObject.put("cid", cid);
		}
		if (data != null) {
			jsonObject.put("data", data);
		}
		// Null elements are dropped, and a null list writes no key at all, so the reader gets null
		// back instead of an empty list.
		if (stateList != null) {
			JSONArray jsonArray = new JSONArray();
			for (StatusInfo valueInstance : stateList) {
				if (valueInstance != null) {
					JSONObject jsonItemObject = valueInstance.serialize();
					jsonArray.put(jsonItemObject);
				}
			}
			jsonObject.put("stateList", jsonArray);
		}
		if (notificationList != null) {
			JSONArray jsonArray = new JSONArray();
			for (KeyValueEntry valueInstance : notificationList) {
				if (valueInstance != null) {
					JSONObject jsonItemObject = valueInstance.serialize();
					jsonArray.put(jsonItemObject);
				}
			}
			jsonObject.put("notificationList", jsonArray);
		}

		return jsonObject;
	}
}
