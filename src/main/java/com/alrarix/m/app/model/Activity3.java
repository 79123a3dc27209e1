/*
 * Maps an activity record between JSON and three public fields. deserialize turns a JSON string or
 * object into an instance, and serialize builds the JSON object back with the same key names, so
 * serialize's output can be fed to deserialize again.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity3 {
  public long activityId;
  public String activityImageUrl;
  public String activityTitle;

  public static Activity3 deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static Activity3 deserialize(JSONObject json) {
    Activity3 activity3 = null;
    if (json != null && json.length() > 0) {
      activity3 = new Activity3();
      activity3.activityId = json.optLong("activityId");
      // A missing key or a JSON null leaves the field null.
      if (!json.isNull("activityImageUrl"))
        activity3.activityImageUrl = json.optString("activityImageUrl", null);
      if (!json.isNull("activityTitle"))
        activity3.activityTitle = json.optString("activityTitle", null);
    }
    return activity3;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("activityId", activityId);
    if (activityImageUrl != null)
      json.put("activityImageUrl", activityImageUrl);
    if (activityTitle != null)
      json.put("activityTitle", activityTitle);
    return json;
  }
}
