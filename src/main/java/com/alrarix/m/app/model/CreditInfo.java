/*
 * Holds a credit figure with two text fields and converts it to and from JSON objects keyed by the
 * field names, with deserialize accepting exactly what serialize emits.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditInfo {
  public String description;
  public long credit;
  public String notification;

  public static CreditInfo deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static CreditInfo deserialize(JSONObject json) {
    CreditInfo creditInfo = null;
    // A null or empty object gives null; otherwise credit defaults to 0, and both strings stay
    // null when their keys are missing.
    if (json != null && json.length() > 0) {
      creditInfo = new CreditInfo();
      if (!json.isNull("description"))
        creditInfo.description = json.optString("description", null);
      creditInfo.credit = json.optLong("credit");
      if (!json.isNull("notification"))
        creditInfo.notification = json.optString("notification", null);
    }
    return creditInfo;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    if (description != null)
      json.put("description", description);
    json.put("credit", credit);
    if (notification != null)
      json.put("notification", notification);
    return json;
  }
}
