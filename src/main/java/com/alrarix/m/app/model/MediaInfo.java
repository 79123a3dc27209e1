/*
 * Describes one image or video item with its size and converts it to and from JSON; Theme uses it
 * for each entry of its media list.
 */
package com.alrarix.m.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
  public boolean frontCover;
  public boolean isVideo;
  public String imageUrl;
  public String videoUrl;
  public int width;
  public int height;

  public static MediaInfo deserialize(String data) throws JSONException {
    return data == null || data.isEmpty() ? null : deserialize(new JSONObject(data));
  }

  public static MediaInfo deserialize(JSONObject json) {
    MediaInfo mediaInfo = null;
    if (json != null && json.length() > 0) {
      mediaInfo = new MediaInfo();
      // optBoolean gives true only for a boolean true or the string "true" in any case; a missing
      // key or anything else reads as false.
      mediaInfo.frontCover = json.optBoolean("frontCover");
      mediaInfo.isVideo = json.optBoolean("isVideo");
      if (!json.isNull("imageUrl"))
        mediaInfo.imageUrl = json.optString("imageUrl", null);
      if (!json.isNull("videoUrl"))
        mediaInfo.videoUrl = json.optString("videoUrl", null);
      // A missing width or height reads as 0, so any ratio computed from these two fields must
      // guard against dividing by 0.
      mediaInfo.width = json.optInt("width");
      mediaInfo.height = json.optInt("height");
    }
    return mediaInfo;
  }

  public JSONObject serialize() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("frontCover", frontCover);
    json.put("isVideo", isVideo);
    if (imageUrl != null)
      json.put("imageUrl", imageUrl);
    if (videoUrl != null)
      json.put("videoUrl", videoUrl);
    json.put("width", width);
    json.put("height", height);
    return json;
  }
}
