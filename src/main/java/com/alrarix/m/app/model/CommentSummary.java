/*
 * Maps a summary between JSON and fields: skuId, itemId, score and commentCount, plus two raw
 * lists. commentGoodsLabels holds CommentLabel objects and keyValuePaires holds KeyValuePair
 * objects. deserialize fills each list only from its own key. serialize casts each element back to
 * the matching type, so a list filled by hand with another type fails in serialize with
 * ClassCastException.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentSummary {
	public long skuId;
	public long itemId;
	public int score;
	public int commentCount;
	public List commentGoodsLabels;
	public List keyValuePaires;

    public static CommentSummary deserialize(String objectJsonStr) throws JSONException {
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	public static CommentSummary deserialize(JSONObject objectJson) {
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentSummary object = new CommentSummary();
		object.skuId = objectJson.optLong("skuId");
		object.itemId = objectJson.optLong("itemId");
		// score is read with optInt, so a fractional score such as 4.5 is stored as 4.
		object.score = objectJson.optInt("score");
		object.commentCount = objectJson.optInt("commentCount");
		// Each list stays null when its key is missing or not an array, and otherwise becomes a
		// list, possibly empty.
		JSONArray arrayJson = objectJson.optJSONArray("commentGoodsLabels");
		if (arrayJson != null) {
			int arrayLength = arrayJson.length();
			object.commentGoodsLabels = new ArrayList(arrayLength);
			for (int i = 0; i < arrayLength; i++) {
				JSONObject subobjectJson = arrayJson.optJSONObject(i);
				// Non-object and {} entries are skipped; CommentLabel.deserialize returns non-null
				// for any other object, so the list holds no nulls after reading.
				if (subobjectJson != null && subobjectJson.length() > 0) {
			        object.commentGoodsLabels.add(CommentLabel.deserialize(subobjectJson));
				}
			}
		}
		// arrayJson is reused for the second key, but the two keys are read independently, so one
		// list may be null while the other is set.
		arrayJson = objectJson.optJSONArray("keyValuePaires");
		if (arrayJson != null) {
			int arrayLength = arrayJson.length();
			object.keyValuePaires = new ArrayList(arrayLength);
			for (int i = 0; i < arrayLength; i++) {
				JSONObject subobjectJson = arrayJson.optJSONObject(i);
				if (subobjectJson != null && subobjectJson.length() > 0) {
			        object.keyValuePaires.add(KeyValuePair.deserialize(subobjectJson));
				}
			}
		}
		
    	return object;
    }

	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		objectJson.put("skuId", this.skuId);
		objectJson.put("itemId", this.itemId);
		objectJson.put("score", this.score);
		objectJson.put("commentCount", this.commentCount);
		// A null list leaves its key out entirely, an empty list writes an empty array, and null
		// entries inside a list are dropped.
		if (this.commentGoodsLabels != null) {
			JSONArray arrayJson = new JSONArray();
			for (Object subobject : commentGoodsLabels) {
				CommentLabel object = (CommentLabel)subobject;
				if (object != null) {
					arrayJson.put(object.serialize());
				}
			}
			objectJson.put("commentGoodsLabels", arrayJson);
		}
		if (this.keyValuePaires != null) {
			JSONArray arrayJson = new JSONArray();
			for (Object subobject : keyValuePaires) {
				KeyValuePair object = (KeyValuePair)subobject;
				if (object != null) {
					arrayJson.put(object.serialize());
				}
			}
			objectJson.put("keyValuePaires", arrayJson);
		}
		
		return objectJson;
	}
}
