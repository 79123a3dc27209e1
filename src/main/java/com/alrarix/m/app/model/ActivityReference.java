package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * activityPrice and referItemId are both primitives, so a missing key reads as 0.
 */
public class ActivityReference {

	public int activityPrice;
	public long referItemId;
	
    /* Deserialize a Json String to this Java Object, return null for empty input. */
    public static ActivityReference deserialize(String jsonString) throws JSONException {
        if (jsonString == null || jsonString.isEmpty())
            return null;

        JSONObject jsonObject = new JSONObject(jsonString);
        return deserialize(jsonObject);
    }

    /* Deserialize a JSONObject to this Java Object, return null for empty input. */
    public static ActivityReference deserialize(JSONObject jsonObject) {
        // An empty object returns null. An object that has only other keys returns an instance
        // with both fields 0.
        if (jsonObject == null || jsonObject.length() <= 0)
            return null;

        ActivityReference out = new ActivityReference();
        
        out.activityPrice = jsonObject.optInt("activityPrice");
        out.referItemId  = jsonObject.optLong("referItemId");
        
        return out;
    }

    /* Serialize this Java Object to a JSONObject. */
    public JSONObject serialize() throws JSONException {
        JSONObject jsonObject = new JSONObject();
       
        // Both fields are always written, even when 0.
        jsonObject.put("activityPrice", activityPrice);
        jsonObject.put("referItemId", referItemId);
        
        return jsonObject;
    }
}
