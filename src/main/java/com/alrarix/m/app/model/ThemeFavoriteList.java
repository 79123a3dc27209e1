/*
 * Wraps a JSON object whose "value" key holds an array of theme favorites, turning each object
 * element into a ThemeFavorite and back. The raw list is meant to hold ThemeFavorite instances
 * only, since serialize casts it to List<ThemeFavorite>.
 */
package com.alrarix.m.app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeFavoriteList {
  public List value;

  public static ThemeFavoriteList deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static ThemeFavoriteList deserialize(JSONObject json) {
    ThemeFavoriteList themeFavoriteList = null;
    if (json != null && json.length() > 0) {
      themeFavoriteList = new ThemeFavoriteList();
      JSONArray jvalue = json.optJSONArray("value");
      if (jvalue != null) {
        int len0 = jvalue.length();
        themeFavoriteList.value = new ArrayList(len0);
        for (int i0 = 0; i0 < len0; i0++) {
          JSONObject jvi0 = jvalue.optJSONObject(i0);
          // Null, non-object and {} elements are skipped, so [{...},{}] yields one entry; a
          // missing array leaves value null.
          if (jvi0 != null && jvi0.length() > 0)
            themeFavoriteList.value.add(ThemeFavorite.deserialize(jvi0));
        }
      }
    }
    return themeFavoriteList;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    if (value != null) {
      JSONArray jvalue = new JSONArray();
      for (  ThemeFavorite valueItem : (List<ThemeFavorite>)value) {
        // Null entries are left out of the output array.
        if (valueItem != null)
          jvalue.put(valueItem.serialize());
      }
      json.put("value", jvalue);
    }
    return json;
  }
}
