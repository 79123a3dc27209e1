/*
 * Holds paging counters read from and written to a JSON object; all four fields are numbers, so
 * serialize always writes every key.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Pagination {
  public int pageNum;
  public int currentNum;
  public long totalNum;
  public int pageSize;

  public static Pagination deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static Pagination deserialize(JSONObject json) {
    Pagination pagination = null;
    if (json != null && json.length() > 0) {
      pagination = new Pagination();
      pagination.pageNum = json.optInt("pageNum");
      pagination.currentNum = json.optInt("currentNum");
      // totalNum is read as a long while the others are ints, so a total above 2147483647 still
      // fits; any missing counter reads as 0.
      pagination.totalNum = json.optLong("totalNum");
      pagination.pageSize = json.optInt("pageSize");
    }
    return pagination;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("pageNum", pageNum);
    json.put("currentNum", currentNum);
    json.put("totalNum", totalNum);
    json.put("pageSize", pageSize);
    return json;
  }
}
