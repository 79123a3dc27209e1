/*
 * Carries one media entry of a discovery item: cover and video flags, image and video URLs, and a
 * pixel size. Deserializing from text parses the string first, and an absent, null or empty object
 * yields null instead of an instance. Missing flags read as false and missing sizes as 0, and
 * serialize writes every primitive but leaves out unset URLs.
 */
package com.alrarix.m.app.client.api.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class Api_DISCOVERY_MediaInfo {
	public boolean frontCover; //是否是封面
	public boolean isVideo; //是否是视频
	public String imageUrl; //图片的url地址
	public String videoUrl; //视频的url地址
	public int width; //宽
	public int height; //高
	
	public static Api_DISCOVERY_MediaInfo deserialize(String data) throws JSONException {
		if (data == null || data.isEmpty()) {
			return null;
		}
		return deserialize(new JSONObject(data));
	}
	
	public static Api_DISCOVERY_MediaInfo deserialize(JSONObject data) throws JSONException {
		Api_DISCOVERY_MediaInfo ret = null;
		// An object with no keys, such as {}, also returns null, so every caller must handle a
		// null result.
		if (data != null && data.length() > 0) {
			ret = new Api_DISCOVERY_MediaInfo();
			ret.frontCover = data.optBoolean("frontCover");
			ret.isVideo = data.optBoolean("isVideo");
			if ( !data.isNull("imageUrl") ) {
				ret.imageUrl = data.optString("imageUrl", null);
			}
			if ( !data.isNull("videoUrl") ) {
				ret.videoUrl = data.optString("videoUrl", null);
			}
			ret.width = data.optInt("width");
			ret.height = data.optInt("height");
		}
		
		return ret;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("frontCover", frontCover);
		data.put("isVideo", isVideo);
		if ( imageUrl != null )
			data.put("imageUrl", imageUrl);
		if ( videoUrl != null )
			data.put("videoUrl", videoUrl);
		data.put("width", width);
		data.put("height", height);
		
		return data;
	}
}
