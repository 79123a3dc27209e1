/*
 * Holds one comment record and converts it to and from a JSON object keyed by the field names.
 * deserialize reads what serialize writes, so the two methods must keep the same keys.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {
  public long commentId;
  public long userId;
  public String nickName;
  public String headImageUrl;
  public String commentContent;
  public long issuedTime;

  /**
   * Returns null for a null or empty string and throws JSONException when the text is not a JSON
   * object; "{}" also yields null, through the other overload.
   */
  public static Comment deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static Comment deserialize(JSONObject json) {
    Comment comment = null;
    if (json != null && json.length() > 0) {
      comment = new Comment();
      // Missing or non-numeric ids read as 0, so 0 cannot be told apart from an absent value.
      comment.commentId = json.optLong("commentId");
      comment.userId = json.optLong("userId");
      if (!json.isNull("nickName"))
        comment.nickName = json.optString("nickName", null);
      if (!json.isNull("headImageUrl"))
        comment.headImageUrl = json.optString("headImageUrl", null);
      if (!json.isNull("commentContent"))
        comment.commentContent = json.optString("commentContent", null);
      comment.issuedTime = json.optLong("issuedTime");
    }
    return comment;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("commentId", commentId);
    json.put("userId", userId);
    if (nickName != null)
      json.put("nickName", nickName);
    if (headImageUrl != null)
      json.put("headImageUrl", headImageUrl);
    if (commentContent != null)
      json.put("commentContent", commentContent);
    json.put("issuedTime", issuedTime);
    return json;
  }
}
