/*
 * Models the outer envelope of an API reply: server time, status code, call id, a payload kept as
 * text, and lists of call states and notifications. deserialize reads the scalars, then builds the
 * two lists by passing each non-empty object entry to Api_CallState or KeyValueEntry. serialize
 * reverses this, skipping null strings, null lists and null list elements.
 */
package com.alrarix.m.app.client.api.resp;

import com.alrarix.m.app.model.KeyValueEntry;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Api_Response {
	public long systime;
	public int code;
	public String cid;//call id，请求的流水号
	public String data;
	public List<Api_CallState> stateList ;// 错误处理信息
	public List<KeyValueEntry> notificationList;// 通知信息

	public static Api_Response deserialize(String value) throws JSONException {
		return value != null && !value.isEmpty() ? deserialize(new JSONObject(value)) : null;
	}

	public static Api_Response deserialize(JSONObject value) throws JSONException {
		if (value == null || value.length() <= 0) return null;

		Api_Response obj = new Api_Response();
		// systime and code become 0 when missing, so a reply without code looks the same as one
		// with code 0.
		obj.systime = value.optLong("systime");
		obj.code = value.optInt("code");
		if (!value.isNull("cid")) {
			obj.cid = value.optString("cid", null) ;
		}
		// data is kept as a String. If the server sends an object here, optString returns its JSON
		// text, which a type-specific deserialize(String) can parse afterwards.
		if (!value.isNull("data")) {
			obj.data = value.optString("data", null) ;
		}

		JSONArray stateList = value.optJSONArray("stateList");
		if (stateList != null) {
			final int len = stateList.length();
			obj.stateList = new java.util.ArrayList<Api_CallState>(len) ;

			for (int i = 0; i < len; ++i) {
				JSONObject item = stateList.optJSONObject(i);
				// Entries that are not objects, or are empty, are dropped, so the list can be
				// shorter than the array.
				if (item != null && item.length() > 0) {//security checks
					obj.stateList.add(Api_CallState.deserialize(item));
				}
			}
		}

		JSONArray notificationList = value.optJSONArray("notificationList");
		if (notificationList != null) {
			final int len = notificationList.length();
			obj.notificationList = new java.util.ArrayList<KeyValueEntry>(len) ;

			for (int i = 0; i < len; ++i) {
				JSONObject item = notificationList.optJSONObject(i);
				if (item != null && item.length() > 0) {//security checks
					obj.notificationList.add(KeyValueEntry.deserialize(item));
				}
			}
		}

		return obj;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject value = new JSONObject();

		value.put("systime", this.systime);
		value.put("code", this.code);
		if (this.cid != null) {
			value.put("cid", this.cid);
		}
		if (this.data != null) {
			value.put("data", this.data);
		}

		// A null list omits the key, while an empty list writes an empty array, matching how
		// deserialize treats a missing versus an empty array.
		if (this.stateList != null) {
			JSONArray stateList = new JSONArray();
			for (Api_CallState obj : this.stateList) {
				if (obj == null) continue ;
				stateList.put(obj.serialize());
			}
			value.put("stateList", stateList);
		}

		if (this.notificationList != null) {
			JSONArray notificationList = new JSONArray();
			for (KeyValueEntry obj : this.notificationList) {
				if (obj == null) continue ;
				notificationList.put(obj.serialize());
			}
			value.put("notificationList", notificationList);
		}

		return value;
	}

}
