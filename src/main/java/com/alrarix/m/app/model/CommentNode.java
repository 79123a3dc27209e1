/*
 * Converts comment trees between JSON and objects, recursing through children in both directions.
 * serialize writes the same keys that deserialize reads, so a tree survives a round trip except
 * for the empty nodes described below.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recursive comment node: one CommentInfo plus child trees of the same type.
 */
public class CommentNode {
	public CommentInfo commentInfo;
	/**
	 * Raw list; serialize casts every element to CommentNode, so anything else in it throws
	 * ClassCastException.
	 */
	public List children;

    public static CommentNode deserialize(String objectJsonStr) throws JSONException {
    	// Null or empty text gives null; malformed text throws JSONException.
    	if (objectJsonStr == null || objectJsonStr.isEmpty()) {
    		return null;
    	}
    	
    	return deserialize(new JSONObject(objectJsonStr));
    }
    
	/**
	 * Recursion depth follows the JSON nesting, so very deep replies can overflow the stack.
	 */
	public static CommentNode deserialize(JSONObject objectJson) {
		// Returning null for {} means a child node with no commentInfo and no children serializes
		// to {} and is lost when read back.
		if (objectJson == null || objectJson.length() <= 0) {
			return null;
		}
		
		CommentNode object = new CommentNode();
		// A missing or empty commentInfo leaves it null while children may still be filled.
		object.commentInfo = CommentInfo.deserialize(objectJson.optJSONObject("commentInfo"));
		JSONArray arrayJson = objectJson.optJSONArray("children");
		if (arrayJson != null) {
			int arrayLength = arrayJson.length();
			// A present but empty array gives an empty list, not null, so "children":[] survives a
			// round trip.
			object.children = new ArrayList(arrayLength);
			for (int i = 0; i < arrayLength; i++) {
				JSONObject subobjectJson = arrayJson.optJSONObject(i);
				// Empty child objects are skipped, so children never holds a null from parsing.
				if (subobjectJson != null && subobjectJson.length() > 0) {
			        object.children.add(deserialize(subobjectJson));
				}
			}
		}
		
    	return object;
    }

	/**
	 * Serializes children recursively; a tree that contains itself would recurse without end.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject objectJson = new JSONObject();
		// A null commentInfo or a null children list leaves its key out, so either one reads back
		// as null.
		if (this.commentInfo != null)
			objectJson.put("commentInfo", this.commentInfo.serialize());
		if (this.children != null) {
			JSONArray arrayJson = new JSONArray();
			for (Object subobject : children) {
				CommentNode object = (CommentNode)subobject;
				if (object != null) {
					arrayJson.put(object.serialize());
				}
			}
			objectJson.put("children", arrayJson);
		}
		
		return objectJson;
	}
}
