/*
 * Holds the fields of an award prompt and converts them to and from org.json objects. serialize
 * and both deserialize overloads use the same key names, so values written by serialize read back
 * into the same fields. The String overload parses the text and hands the object to the JSONObject
 * overload, which fills the model one key at a time.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardPrompt {
	public boolean isReceiveAward;
	public int code;
	public String desc;
	public String text;
	public String richText;
	public String pic;
	public String buttonText;
	public String buttonLink;
	
	public AwardPrompt() {
	}
	
	/**
	 * isReceiveAward and code are always written, even when false or 0. Each string field is
	 * written only when it is non-null, so a null string leaves its key out instead of writing
	 * JSON null.
	 */
	public JSONObject serialize() throws JSONException {
		JSONObject obj = new JSONObject();
		String key;
		
		key = "isReceiveAward";
		obj.put(key, this.isReceiveAward);
		
		key = "code";
		obj.put(key, this.code);
		
		key = "desc";
		if (this.desc != null)
			obj.put(key, this.desc);
		
		key = "text";
		if (this.text != null)
			obj.put(key, this.text);
		
		key = "richText";
		if (this.richText != null)
			obj.put(key, this.richText);
		
		key = "pic";
		if (this.pic != null)
			obj.put(key, this.pic);
		
		key = "buttonText";
		if (this.buttonText != null)
			obj.put(key, this.buttonText);
		
		key = "buttonLink";
		if (this.buttonLink != null)
			obj.put(key, this.buttonLink);
		
		return obj;
	}
	
	/**
	 * Null or empty text returns null. Text that is not a JSON object makes the JSONObject
	 * constructor throw JSONException.
	 */
	public static AwardPrompt deserialize(String jsonString) throws org.json.JSONException {
		if (jsonString == null || jsonString.isEmpty())
			return null;
		return AwardPrompt.deserialize(new JSONObject(jsonString));
	}
	
	public static AwardPrompt deserialize(JSONObject obj) {
		AwardPrompt model = null;
		// An object with no keys, such as {}, also yields null rather than a model holding default
		// values.
		if (obj != null && obj.length() > 0) {
			model = new AwardPrompt();
			
			String key;
			
			key = "isReceiveAward";
			// A missing or non-boolean value reads as false, the same as an explicit false.
			model.isReceiveAward = obj.optBoolean(key);			
			
			key = "code";
			// A missing or non-numeric code reads as 0.
			model.code = obj.optInt(key);
			
			key = "desc";
			if (!obj.isNull(key))
				model.desc = obj.optString(key, null);
			
			key = "text";
			if (!obj.isNull(key))
				model.text = obj.optString(key, null);
			
			key = "richText";
			if (!obj.isNull(key))
				model.richText = obj.optString(key, null);
			
			key = "pic";
			if (!obj.isNull(key))
				model.pic = obj.optString(key, null);
			
			key = "buttonText";
			if (!obj.isNull(key))
				model.buttonText = obj.optString(key, null);
			
			key = "buttonLink";
			if (!obj.isNull(key))
				model.buttonLink = obj.optString(key, null);
			
		}
		return model;
	}
}
