/*
 * Wraps a list of CommentItem objects stored under the JSON key "value". deserialize builds each
 * element through CommentItem.deserialize, and serialize writes each back through
 * CommentItem.serialize, so both directions share the item rules defined there.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************************
 * @Class: CommentItemList
 * @Description: 评论列表
 ******************************************************************************/
public class CommentItemList {

	/**
	 * 评论列表
	 */
	public List value;
	
	public static CommentItemList deserialize(String jsonStr) throws JSONException {
		if (jsonStr != null && !jsonStr.isEmpty()) {
			return CommentItemList.deserialize(new JSONObject(jsonStr));
		}

		return null;
	}

	public static CommentItemList deserialize(JSONObject json) {
		// Null or {} gives null, but an object without a usable "value" array, such as
		// {"other":1}, gives a model whose value is null, while {"value":[]} gives an empty list.
		if (json == null || json.length() <= 0) {
			return null;
		}

		CommentItemList model = new CommentItemList();
		JSONArray valueContainer = json.optJSONArray("value");
		if (valueContainer != null) {
			int valueLength = valueContainer.length();
			model.value = new ArrayList(valueLength);

			for (int valueIndex = 0; valueIndex < valueLength; valueIndex++) {
				JSONObject valueItemJson = valueContainer.optJSONObject(valueIndex);
				// Non-object and empty-object entries are dropped, so [{...}, null, {}] becomes a
				// one-element list.
				if (valueItemJson != null && valueItemJson.length() > 0) {
					model.value.add(CommentItem.deserialize(valueItemJson));
				}
			}
		}

		return model;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject json = new JSONObject();
		if (value != null) {
			JSONArray valueContainer = new JSONArray();

			for (Object valueItem : value) {
				// Null elements are skipped, and any non-null element must be a CommentItem or the
				// cast throws ClassCastException.
				if (valueItem != null)
					valueContainer.put(((CommentItem)valueItem).serialize());
			}

			json.put("value", valueContainer);
		}

		return json;
	}
}
