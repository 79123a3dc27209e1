/*
 * Wraps a JSON object whose "value" key holds an array of objects, each converted by
 * Activity2.deserialize on input and by Activity2's serialize on output. The raw List is expected
 * to hold only Activity2 instances, since serialize casts it to List<Activity2>.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValueList {
  public List value;

  public static ValueList deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static ValueList deserialize(JSONObject json) {
    ValueList valueList = null;
    if (json != null && json.length() > 0) {
      valueList = new ValueList();
      JSONArray jvalue = json.optJSONArray("value");
      if (jvalue != null) {
        int len0 = jvalue.length();
        valueList.value = new ArrayList(len0);
        for (int i0 = 0; i0 < len0; i0++) {
          JSONObject jvi0 = jvalue.optJSONObject(i0);
          // Null, non-object and empty elements are dropped, so the list can be shorter than the
          // JSON array; if the key is missing, value stays null.
          if (jvi0 != null && jvi0.length() > 0)
            valueList.value.add(Activity2.deserialize(jvi0));
        }
      }
    }
    return valueList;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    if (value != null) {
      JSONArray jvalue = new JSONArray();
      for (  Activity2 activity2Item : (List<Activity2>)value) {
        if (activity2Item != null)
          jvalue.put(activity2Item.serialize());
      }
      json.put("value", jvalue);
    }
    return json;
  }
}
