/*
 * Pairs a theme id with an isLove flag and converts it to and from a two-key JSON object;
 * ThemeFavoriteList builds its entries with this class.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeFavorite {
  public long themeId;
  public boolean isLove;

  public static ThemeFavorite deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static ThemeFavorite deserialize(JSONObject json) {
    ThemeFavorite themeFavorite = null;
    if (json != null && json.length() > 0) {
      themeFavorite = new ThemeFavorite();
      themeFavorite.themeId = json.optLong("themeId");
      // A missing isLove, or any value other than true or the string "true", reads as false.
      themeFavorite.isLove = json.optBoolean("isLove");
    }
    return themeFavorite;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("themeId", themeId);
    json.put("isLove", isLove);
    return json;
  }
}
